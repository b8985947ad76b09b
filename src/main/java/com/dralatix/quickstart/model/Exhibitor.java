/*
 * Represents rows of the exhibitors table as records whose display name is the company column.
 * Static queries return cursors of exhibitor rows, ordered by lowerFunction applied to company,
 * and getExhibitors turns such a cursor into a list of records.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

public class Exhibitor extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Exhibitors.toString();

	public Exhibitor(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	@Override
	public String getDisplayName() {
		return getString("company");
	}

	public static Cursor getExhibitorsListSortedByCompany() {
		// Keeps only rows whose qmActive column equals 1. The filter query below uses the same
		// ordering, so both lists come out in the same order.
		return new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("qmActive", "1").setOrderBy(lowerFunction("company")).execute();
	}

	public static Cursor getExhibitorsFilterByName(String constraint) {
		return filterActive(TABLE_NAME, constraint, lowerFunction("company"), "company");
	}

	public static ArrayList<Exhibitor> getExhibitors(Cursor cursor) {
		// The reader builds one Exhibitor for each cursor row, from the cursor and that row's
		// position.
		return getRecords(cursor, new RowReader<Exhibitor>() {
			@Override
			public Exhibitor read(Cursor c, int position) {
				return new Exhibitor(c, position);
			}
		});
	}
}
