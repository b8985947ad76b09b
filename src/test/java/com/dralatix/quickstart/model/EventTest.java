/*
 * Tests Event's queries over sample A1 under Robolectric. These cover tracks and a track's events,
 * events by date with an optional track filter, the same query through getLoaderContent, all
 * dates, grouping rows under headers, location with venue, and a speaker's events among given ids.
 * ids() turns a cursor into event ids and closes it.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.dralatix.conference.SampleConference;
import com.dralatix.quickstart.activerecord.ActiveRecordQueryType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

	/**
	 * E1's date, read in setUp instead of fixed, so the date queries match whatever day the sample
	 * assigns.
	 */
	private String today;

	@Before
	public void setUp() throws Exception {
		SampleConference.load("A1");
		today = new Event("E1").getString(Event.EventDate);
	}

	private static String ids(Cursor cursor) {
		ArrayList<String> ids = new ArrayList<String>();
		for (Event event : Event.getEvents(cursor)) {
			ids.add(event.getString(Event.EventId));
		}
		cursor.close();
		return ids.toString();
	}

	@Test
	public void tracksAndDates() {
		Cursor tracks = Event.getEventTracks();
		assertEquals(2, tracks.getCount());
		tracks.close();
		assertEquals("[E1, E4]", ids(Event.getEventTrackEvents("T1")));
		// A null track gives all three events dated today; "T1" narrows the result to E1.
		assertEquals("[E1, E2, E3]", ids(Event.getEventsByDate(today, null)));
		assertEquals("[E1]", ids(Event.getEventsByDate(today, "T1")));
		// The loader path takes its arguments as a string array in the order date, then track, and
		// gives the same result as the direct call.
		assertEquals("[E1]", ids(Event.getLoaderContent(ActiveRecordQueryType.QUERY_TYPES.EVENTS_GET_EVENTS_BY_DATE,
				new String[] { today, "T1" })));
		assertEquals("[E6]", ids(Event.getAllDates("", "entire")));
	}

	@Test
	public void headersFollowTheJavadocExample() throws Exception {
		// MatrixCursor builds rows in memory without the database. Grouping on the first 3
		// characters of Title puts both "Mon" rows under one header and starts a new header at
		// "Tue", giving 5 entries from 3 rows.
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", Event.Title });
		cursor.addRow(new Object[] { 1, "Monday A" });
		cursor.addRow(new Object[] { 2, "Monday B" });
		cursor.addRow(new Object[] { 3, "Tuesday" });
		ArrayList<String> rows = new ArrayList<String>();
		for (Event event : Event.getEventsAndHeaders(cursor, Event.Title, 3)) {
			// Only the first three characters of a header's title are compared, so the test does
			// not depend on the rest of it.
			rows.add(event.isHeader ? event.getString(Event.Title).substring(0, 3) + "(header)" : event.getString(Event.Title));
		}
		assertEquals("[Mon(header), Monday A, Monday B, Tue(header), Tuesday]", rows.toString());
	}

	@Test
	public void locationWithVenue() {
		// E1 has a location, giving "location - venue"; E5 gives the venue alone, with no
		// separator.
		assertEquals("Room A - Main Hall", Event.getEventLocationWithVenue(new Event("E1")));
		assertEquals("Main Hall", Event.getEventLocationWithVenue(new Event("E5")));
	}

	@Test
	public void eventsOfASpeakerAmongGivenIds() {
		// The result follows the query's order, E1, E2, E6, not the array's order E6, E2, E1, E4.
		// E4 is dropped because it is not S1's, and an empty array gives no rows.
		assertEquals("[E1, E2, E6]", ids(Event.getEventsListBySpeakerId("S1", new String[] { "E6", "E2", "E1", "E4" })));
		assertEquals("[E2]", ids(Event.getEventsListBySpeakerId("S1", new String[] { "E2" })));
		assertEquals("[]", ids(Event.getEventsListBySpeakerId("S1", new String[0])));
	}
}
