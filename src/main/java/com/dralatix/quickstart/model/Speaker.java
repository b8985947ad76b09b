/*
 * Active record over the speakers table. It loads one speaker by _id or wraps a cursor row. For
 * list screens it offers a name-sorted cursor, three filters that share the same name order, and a
 * converter to Speaker objects. getHeaderText gives each row a letter group that follows the
 * last-name ordering.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

/**
 * Active record for one row of the speakers table; speakers are listed by last name, then first
 * name.
 */
public class Speaker extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Speakers.toString();

	/**
	 * lower() makes the sort case-insensitive, so "de Vries" sorts among the D names next to
	 * "Davis".
	 */
	private static final String ORDER_BY_NAME = "lower(lastName), lower(firstName)";

	public Speaker(long _id) {
		super(TABLE_NAME);
		// _id is turned into text for the where clause.
		mCursor = new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("_id", String.valueOf(_id)).execute();
	}

	/**
	 * Wraps the cursor without a position, unlike the two-argument form.
	 */
	public Speaker(Cursor cursor) {
		super(TABLE_NAME, cursor);
	}

	public Speaker(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	@Override
	public String getDisplayName() {
		return getString("firstName") + " " + getString("lastName");
	}

	/**
	 * @return the upper-case first letter of the last name, the group the speaker is listed under
	 */
	public String getHeaderText() {
		String lastName = getString("lastName");
		// An empty or null last name gives an empty header; otherwise "smith" gives "S".
		// toUpperCase uses the default locale.
		return TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 1).toUpperCase();
	}

	public static Cursor getSpeakersListSortedByName() {
		// Lists only rows whose qmActive is 1.
		return new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("qmActive", "1").setOrderBy(ORDER_BY_NAME).execute();
	}

	public static Cursor getSpeakersListFilterByNames(String constraint) {
		// The three filters differ only in the columns they match: names, company, or both. All
		// keep the name order, so filtered results read like the full list.
		return filterActive(TABLE_NAME, constraint, ORDER_BY_NAME, "firstName", "lastName");
	}

	public static Cursor getSpeakersListFilterByCompanies(String constraint) {
		return filterActive(TABLE_NAME, constraint, ORDER_BY_NAME, "company");
	}

	public static Cursor getSpeakersListFilterByNameAndCompanies(String constraint) {
		return filterActive(TABLE_NAME, constraint, ORDER_BY_NAME, "firstName", "lastName", "company");
	}

	public static ArrayList<Speaker> getSpeakers(Cursor cursor) {
		// The row reader builds one Speaker from the cursor at each position.
		return getRecords(cursor, new RowReader<Speaker>() {
			@Override
			public Speaker read(Cursor c, int position) {
				return new Speaker(c, position);
			}
		});
	}
}
