/*
 * Adds each speaker's medium-size photo to the rows the parent adapter fills, loading it through
 * AQuery with a default speaker drawable as fallback. The adapter is created with auto-requery on,
 * and its filtering repeats the parent's choice between the provider and the name or company
 * queries.
 */
package com.dralatix.conference.speaker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.dralatix.quickstart.model.Speaker;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class SpeakerRowCursorAdapter extends ParentRowCursorAdapter {

	private AQuery aq;
	
	public SpeakerRowCursorAdapter( Context context, Cursor c, int layout, ListView listview) {
		super(context, c, layout, listview, true);
		aq = new AQuery(context);
	}
  
	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		// This must run first, because the parent's bindContents assigns mSpeakerImageView for
		// this row.
		super.bindContents(v, context, c);
		
		Speaker speaker = new Speaker(c);
		
		String imgURL = speaker.getString("mediumImageUrl");
		// The two true flags turn on AQuery's memory and file caching; the last argument is the
		// drawable used when the image cannot be loaded.
		aq.id(mSpeakerImageView).image(imgURL, true, true, 0, R.drawable.image_speaker_default);
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;		
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			// 0 = filter by name, 1 = filter by company
			switch (getSearchType()) {
			case 0:
				cursor = Speaker.getSpeakersListFilterByNames(constraint.toString());
				break;
			case 1:
				cursor = Speaker.getSpeakersListFilterByCompanies(constraint.toString());
				break;
			default:
				cursor = Speaker.getSpeakersListFilterByNames(constraint.toString());
			}
			
			sendMessageHandle(cursor.getCount());
		}
		return cursor;
	}
}
