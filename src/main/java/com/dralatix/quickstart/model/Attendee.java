/*
 * Active record over the attendees table. One constructor loads a row by attendeeId and the other
 * wraps a row of an existing cursor. Static helpers return cursors for the list screens and turn a
 * cursor into Attendee objects.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

public class Attendee extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Attendees.toString();

	/**
	 * lower() makes the order case-insensitive: "adams" sorts before "Baker", and last name ties
	 * are broken by first name.
	 */
	private static final String ORDER_BY_NAME = "lower(lastName), lower(firstName)";

	public Attendee(String attendeeId) {
		super(TABLE_NAME);
		// The result of the single-row query is stored in the inherited mCursor.
		mCursor = new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("attendeeId", attendeeId).execute();
	}

	public Attendee(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	@Override
	public String getDisplayName() {
		return getString("firstName") + " " + getString("lastName");
	}

	/**
	 * @param sortBy the column to order by; null orders by name
	 */
	public static Cursor getAttendeesListSortBy(String sortBy) {
		// Lists only rows whose qmActive is 1. sortBy reaches setOrderBy as given, so it must be a
		// column or an expression the table accepts.
		return new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy(sortBy == null ? ORDER_BY_NAME : sortBy).execute();
	}

	public static Cursor getAttendeesListFilterByNameCompany(String constraint) {
		// Matches the constraint against first name, last name and company, in the same name order
		// as the full list.
		return filterActive(TABLE_NAME, constraint, ORDER_BY_NAME, "firstName", "lastName", "company");
	}

	public static ArrayList<Attendee> getAttendees(Cursor cursor) {
		// The row reader builds one Attendee from the cursor at each position.
		return getRecords(cursor, new RowReader<Attendee>() {
			@Override
			public Attendee read(Cursor c, int position) {
				return new Attendee(c, position);
			}
		});
	}
}
