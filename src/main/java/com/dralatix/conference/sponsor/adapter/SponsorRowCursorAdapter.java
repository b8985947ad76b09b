/*
 * Sponsor list adapter. Binding shows the sponsor's display name from the current row. Filtering
 * runs a name query off the UI thread, reports its count and hands back the cursor that replaces
 * the current one.
 */
package com.dralatix.conference.sponsor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.quickstart.model.Sponsor;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * A sponsor's name per row; filtering matches the name.
 */
public class SponsorRowCursorAdapter extends QMCursorAdapter {

	public SponsorRowCursorAdapter(Context context, Cursor c, int layout, boolean autoRequery, boolean showLogo) {
		super(context, c, layout, autoRequery);
	}

	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		TextUtility.setText((TextView) v.findViewById(R.id.sponsorRowName),
				new Sponsor(c, c.getPosition()).getDisplayName());
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor = Sponsor.getSponsorsListFilterByName(constraint.toString());
		// Reports the count before the cursor reaches the list.
		sendMessageHandle(cursor.getCount());
		return cursor;
	}
}
