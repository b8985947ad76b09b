/*
 * Turns event rows into list rows and reruns the event search when filtered. autoRequery is always
 * on, so the list is requeried when its data changes.
 */
package com.dralatix.conference.event.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.DateTimeExtensions;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Event;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * An event per row: title, time, location with venue, and the date when setShowDate(true).
 * Filtering matches titles within the signed-in attendee's category window.
 */
public class EventRowCursorAdapter extends QMCursorAdapter {

	private boolean mShowDate = false;

	public EventRowCursorAdapter(Context context, Cursor c, int layout) {
		super(context, c, layout, true);
	}

	/**
	 * Read only at bind time: rows already shown keep their date visibility until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setShowDate(boolean showDate) {
		mShowDate = showDate;
	}

	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		Event event = new Event(c);
		TextUtility.setText((TextView) v.findViewById(R.id.eventRowTitle), event.getString(Event.Title));
		// Start and end are unix seconds shown in the device time zone, so a 90-minute event reads
		// like "9:00 AM - 10:30 AM".
		TextUtility.setText((TextView) v.findViewById(R.id.eventRowTime),
				DateTimeExtensions.formatTime(c.getLong(c.getColumnIndex(Event.StartTime)), "h:mm a") + " - "
						+ DateTimeExtensions.formatTime(c.getLong(c.getColumnIndex(Event.EndTime)), "h:mm a"));
		TextUtility.setText((TextView) v.findViewById(R.id.eventRowLocation), Event.getEventLocationWithVenue(event));
		TextView date = (TextView) v.findViewById(R.id.eventRowDate);
		// A stored date that does not parse is shown as it is stored.
		TextUtility.setText(date, DateTimeExtensions.formatDateString(event.getString(Event.EventDate), "EEE, MMM d"));
		TextUtility.setTextVisibility(date, mShowDate ? View.VISIBLE : View.GONE);
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Read again on every filter run rather than kept from the last one.
		AttendeeCategory window = AttendeeCategory.getUserDateWindow();
		Cursor cursor = Event.getEventsListFilterByTitle(constraint.toString(),
				window.getString("startDate"), window.getString("endDate"));
		sendMessageHandle(cursor.getCount());
		return cursor;
	}
}
