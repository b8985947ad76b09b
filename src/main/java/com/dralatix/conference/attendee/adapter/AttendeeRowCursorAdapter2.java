/*
 * Attendee list adapter. Each bound row shows the display name of the attendee built from the
 * cursor's current row, and typing in a filter swaps in a name-or-company query.
 */
package com.dralatix.conference.attendee.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * An attendee's name per row; filtering matches name or company.
 */
public class AttendeeRowCursorAdapter2 extends QMCursorAdapter {

	public AttendeeRowCursorAdapter2(Context context, Cursor c, int layout, boolean autoRequery,
			boolean hasDetails, boolean messagingEnabled) {
		super(context, c, layout, autoRequery);
	}

	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		TextUtility.setText((TextView) v.findViewById(R.id.attendeeRowName),
				new Attendee(c, c.getPosition()).getDisplayName());
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Runs off the UI thread through CursorAdapter's filter. The returned cursor becomes the
		// adapter's cursor, and changeCursor closes the previous one.
		Cursor cursor = Attendee.getAttendeesListFilterByNameCompany(constraint.toString());
		sendMessageHandle(cursor.getCount());
		return cursor;
	}
}
