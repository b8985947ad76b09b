/*
 * Checks the what's-on-now screen by replacing every event with four built around the current
 * time. Only events running now or starting soon today may be listed, with the running one first.
 * An empty table must show the empty-state title and subtext.
 */
package com.dralatix.conference.event;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.SampleConference;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WhatsOnNowActivityTest {

	/**
	 * The title doubles as eventId. Times are Unix seconds, and day is an SQLite date modifier
	 * such as "+0 days" applied to the local date.
	 */
	private static void insert(SQLiteDatabase db, String title, long start, long end, String day) {
		db.execSQL("INSERT INTO Events (eventId, title, startTime, endTime, eventDate, sortOrder, qmActive)"
				+ " VALUES (?, ?, ?, ?, date('now', 'localtime', ?), 0, 1)", new Object[] { title, title, start, end, day });
	}

	@Test
	public void listsWhatRunsNowOrStartsWithinTheInterval() throws Exception {
		SQLiteDatabase db = SampleConference.load("A1");
		// Clears the sample events so that only the four inserted below can match.
		db.execSQL("DELETE FROM Events");
		long now = System.currentTimeMillis() / 1000;
		Calendar midnight = Calendar.getInstance();
		// Calendar is lenient, so hour 24 rolls over to 00:00 of the next day, the coming
		// midnight.
		midnight.set(Calendar.HOUR_OF_DAY, 24);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		// Soon starts one hour ahead, or halfway to midnight when less than two hours remain, so
		// it stays today: at 23:00 it starts at 23:30.
		long soon = now + Math.min(3600, (midnight.getTimeInMillis() / 1000 - now) / 2);
		insert(db, "Running", now - 600, now + 600, "+0 days");
		insert(db, "Soon", soon, soon + 600, "+0 days");
		// Starts three hours out, which the test expects to fall outside the interval.
		insert(db, "Later", now + 3 * 3600, now + 4 * 3600, "+0 days");
		// Overlaps now by time but carries yesterday's date, so only the date can exclude it.
		insert(db, "Yesterday", now - 86400, now + 600, "-1 days");

		WhatsOnNowActivity activity = Robolectric.setupActivity(WhatsOnNowActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Exactly Running and Soon are expected, in that order.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Running", title(list, 0));
		assertEquals("Soon", title(list, 1));
	}

	private static String title(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.eventRowTitle)).getText().toString();
	}

	@Test
	public void nothingOnShowsTheEmptyMessage() throws Exception {
		// With the table empty, no event can match.
		SampleConference.load("A1").execSQL("DELETE FROM Events");
		WhatsOnNowActivity activity = Robolectric.setupActivity(WhatsOnNowActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
		// The empty texts must be the string resources themselves.
		assertEquals(activity.getString(R.string.WhatsOn_emptyMessage),
				((TextView) activity.findViewById(R.id.emptyTitle)).getText().toString());
		assertEquals(activity.getString(R.string.WhatsOn_emptySubtext),
				((TextView) activity.findViewById(R.id.emptySubtext)).getText().toString());
	}
}
