/*
 * Active record over the sponsors table, with a list grouped by sponsor type, a name filter and a
 * converter from cursor rows to Sponsor objects.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

public class Sponsor extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Sponsors.toString();

	public Sponsor(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	/**
	 * @return all active sponsors, grouped by sponsor type and by name within it
	 */
	public static Cursor getSponsorsBySponsorType() {
		// Orders first by the sponsorType value as stored, then by the lowerFunction form of name,
		// so sponsors of one type come out together in name order.
		return new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("qmActive", "1").setOrderBy("sponsorType", lowerFunction("name"))
				.execute();
	}

	public static Cursor getSponsorsListFilterByName(String constraint) {
		// Matches the constraint against name only, in the same name order used within each type.
		return filterActive(TABLE_NAME, constraint, lowerFunction("name"), "name");
	}

	public static ArrayList<Sponsor> getSponsors(Cursor cursor) {
		// The row reader builds one Sponsor from the cursor at each position.
		return getRecords(cursor, new RowReader<Sponsor>() {
			@Override
			public Sponsor read(Cursor c, int position) {
				return new Sponsor(c, position);
			}
		});
	}
}
