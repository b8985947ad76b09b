/*
 * Exhibitor list adapter. Binding shows the display name of the exhibitor built from the current
 * row, and a filter swaps in a company-name query cursor and reports its match count.
 */
package com.dralatix.conference.exhibitor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * An exhibitor's company per row; filtering matches the company.
 */
public class ExhibitorRowCursorAdapter extends QMCursorAdapter {

	/**
	 * The adapter always requeries on content changes, whatever the caller passes.
	 */
	public ExhibitorRowCursorAdapter(Context context, Cursor c, int layout, int showType, boolean hasDetails) {
		super(context, c, layout, true);
	}

	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		TextUtility.setText((TextView) v.findViewById(R.id.exhibitorRowName),
				new Exhibitor(c, c.getPosition()).getDisplayName());
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor = Exhibitor.getExhibitorsFilterByName(constraint.toString());
		sendMessageHandle(cursor.getCount());
		return cursor;
	}
}
