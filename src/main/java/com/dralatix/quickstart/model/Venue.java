/*
 * Looks up the name of an event's venue by joining venues to events on venueId.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

/**
 * A venue; an event names its venue in its venueId column.
 */
public class Venue {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Venues.toString();

	public static Cursor getVenueByEventId(String eventId) {
		// Selects only the venue name. The where clauses are table-qualified because both tables
		// are joined. Only the venue must be active; the event row is matched by its id alone.
		return new ActiveRecord.QueryBuilder().setSelect(TABLE_NAME + ".name").setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Event.TABLE_NAME, "venueId")
				.setWhereClause(Event.TABLE_NAME, Event.EventId, eventId)
				.setWhereClause(TABLE_NAME, "qmActive", "1").execute();
	}
}
