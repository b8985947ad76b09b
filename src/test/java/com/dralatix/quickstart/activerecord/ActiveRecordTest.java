/*
 * Tests ActiveRecord.QueryBuilder under Robolectric against sample A1, which is reloaded before
 * each test. The tests cover setWhere conditions that combine with AND, an empty OR that matches
 * nothing, values that are bound rather than spliced into the SQL, and Event objects that keep
 * their own values after their cursor is closed. titles() turns a cursor into event titles and
 * closes it.
 */
package com.dralatix.quickstart.activerecord;

import android.database.Cursor;

import com.dralatix.conference.SampleConference;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.Speaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActiveRecordTest {

	@Before
	public void setUp() throws Exception {
		// Reloading before every test gives each one the same rows, including after the insert
		// made in valuesAreBoundAsParameters.
		SampleConference.load("A1");
	}

	/**
	 * Reads every row into an Event and then closes the cursor, so callers must not use that
	 * cursor afterwards.
	 */
	private static ArrayList<String> titles(Cursor cursor) {
		ArrayList<String> titles = new ArrayList<String>();
		for (Event event : Event.getEvents(cursor)) {
			titles.add(event.getString(Event.Title));
		}
		cursor.close();
		return titles;
	}

	@Test
	public void conditionsAndTogetherAndAnEmptyOrMatchesNothing() {
		// The two setWhere calls combine with AND, leaving only the Room A event dated today.
		Cursor roomA = new ActiveRecord.QueryBuilder().setSelect("*").setFrom(Event.TABLE_NAME)
				.setWhere("location = 'Room A'").setWhere("eventDate = date('now', 'localtime')").execute();
		assertEquals("[Opening Keynote]", titles(roomA).toString());

		// A trailing setWhereOr with no condition after it yields no rows rather than every row.
		Cursor none = new ActiveRecord.QueryBuilder().setSelect("*").setFrom(Event.TABLE_NAME)
				.setWhereClause("qmActive", "1").setWhereOr().execute();
		assertEquals(0, none.getCount());
	}

	@Test
	public void valuesAreBoundAsParameters() throws Exception {
		// load returns a database that runs raw SQL; the doubled quote in 'O''Neil' is SQL
		// escaping for one apostrophe. The search text "o'ne" contains an apostrophe, so it only
		// matches if the value reaches the query intact.
		SampleConference.load("A1").execSQL("INSERT INTO Speakers (speakerId, firstName, lastName, qmActive) VALUES ('S9', 'Sean', 'O''Neil', 1)");
		assertEquals("Sean O'Neil", Speaker.getSpeakers(Speaker.getSpeakersListFilterByNames("o'ne")).get(0).getDisplayName());
		// A value that would widen a concatenated WHERE to every row returns zero rows instead,
		// because it is compared as a literal title.
		Cursor byTitle = new ActiveRecord.QueryBuilder().setSelect("*").setFrom(Event.TABLE_NAME)
				.setWhereClause(Event.Title, "x' OR '1'='1").execute();
		assertEquals(0, byTitle.getCount());
	}

	@Test
	public void recordsReadFromOneCursorKeepTheirOwnRows() {
		// The date is taken from E1 rather than written out, since the sample's dates follow the
		// current day, as the date('now') condition above relies on.
		Cursor cursor = Event.getEventsByDate(new Event("E1").getString(Event.EventDate), null);
		ArrayList<Event> events = Event.getEvents(cursor);
		// The cursor is closed before the Events are read, so each Event must hold its own values;
		// the three distinct results show no record points at the cursor's last row.
		cursor.close();
		assertEquals("Opening Keynote", events.get(0).getString(Event.Title));
		assertEquals("Data Workshop", events.get(1).getString(Event.Title));
		assertEquals("E3", events.get(2).getObjectId());
	}
}
