/*
 * Builds the speaker details screen as a list view whose non-selectable header holds the speaker
 * info layout. It then runs setup, styling and binding in that order, so the parent's events list
 * fills the rows below. On every resume the events list is rebuilt, so the first start builds it
 * twice: once in bindContents and once in onResume.
 */
package com.dralatix.conference.speaker.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class SpeakerDetailsActivity extends ParentDetailsActivity {

	private static final String TAG = SpeakerDetailsActivity.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.list_view);
		ListView listView = (ListView)findViewById(R.id.listView);
		View view = getLayoutInflater().inflate(R.layout.speaker_info_details, null);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setClickable(false);
		// Passing false makes the header row not selectable, and the null argument attaches no
		// data object to it.
		listView.addHeaderView(view,null, false);
		setupActivity();
		styleViews();
		bindContents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here picks up event changes made while the screen was in the background.
		setSpeakerEventsList(R.layout.events_row);
	}
	
	@Override
	protected void setupActivity() {
		super.setupActivity();
	}

	@Override
	protected void styleViews() {
		super.styleViews();
	}
	
	@Override
	protected void bindContents() {
		super.bindContents();
	}
}
