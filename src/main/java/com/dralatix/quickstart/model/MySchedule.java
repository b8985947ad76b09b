/*
 * Names the schedule table as a literal, because it is not in the conference table enum.
 */
package com.dralatix.quickstart.model;

/**
 * The user's own schedule, in the attached UserInfoDB: an attendee's (attendeeId) saved object
 * (objectId, an eventId).
 */
public class MySchedule {
	public static final String TABLE_NAME = "MySchedule";
}
