/*
 * Sponsor list screen. onCreate sets the list layout, finds the list and binds it with the sponsor
 * row layout; that hook queries sponsors ordered by type.
 */
package com.dralatix.conference.sponsor;

import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.event.ParentActivity;
import com.dralatix.conference.sponsor.adapter.SponsorRowCursorAdapter;
import com.dralatix.quickstart.model.Sponsor;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * The sponsors, by sponsor type.
 */
public class SponsorsActivity extends ParentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		setupActivity();
		setRowContentView(R.layout.sponsors_row);
	}

	@Override
	protected void bindListViewContents(int layout) {
		Cursor sponsorCursor = Sponsor.getSponsorsBySponsorType();
		// The activity closes this cursor on its own life cycle; nothing else here does.
		startManagingCursor(sponsorCursor);
		mListView.setAdapter(new SponsorRowCursorAdapter(this, sponsorCursor, layout, true, true));
	}
}
