/*
 * Active record over the attendee categories table, loaded by category name; getUserDateWindow
 * picks the category whose date window applies to the signed-in user.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

/**
 * An attendee category and the dates (yyyy-MM-dd) whose events its attendees see.
 */
public class AttendeeCategory extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.AttendeeCategories.toString();

	public AttendeeCategory(String category) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("category", category).execute();
	}

	/**
	 * The category whose startDate and endDate bound the signed-in attendee's events: the
	 * attendee's own when it contains "proam", "tournament" or "entire" (checked in that order),
	 * else the "internal" category.
	 */
	public static AttendeeCategory getUserDateWindow() {
		String category = new Attendee(User.getUserAttendeeId()).getString("category");
		for (String keyword : new String[] { "proam", "tournament", "entire" }) {
			// contains is a case-sensitive substring test: "proam-guest" matches proam, but
			// "ProAm" matches no keyword and falls through to internal.
			if (category.contains(keyword)) {
				return new AttendeeCategory(category);
			}
		}
		// Every other category shares the internal window.
		return new AttendeeCategory("internal");
	}
}
