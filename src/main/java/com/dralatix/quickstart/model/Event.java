/*
 * Maps rows of the Events table onto an ActiveRecord and gathers the read queries the app runs
 * against it. Each static query builds SQL through QueryBuilder, keeps only rows with qmActive = 1
 * and returns an open Cursor that the caller must close. Queries that join the schedule table
 * under the UserInfoDB prefix first call Database.getInstanceWithAttachedDB. getEvents and
 * getEventsAndHeaders turn such a cursor into Event lists; the second inserts header rows and uses
 * a static prefix length that is set once and read back through getNumberOfCharactersForHeader.
 * Strings this class splices into quoted SQL literals itself pass through escapeQuotes.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.common.DateTimeExtensions;
import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.ActiveRecordQueryType;
import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Event extends ActiveRecord {
	
    /**
     * Table name shared by every query and constructor here, taken from the database's table enum
     * so both always use the same name.
     */
    public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Events.toString();

    /**
     * Column-name constants, used both as SQL identifiers in queries and as keys for getString on
     * a loaded record.
     */
    public static final String EventId = "eventId";
    public static final String Title = "title";
    public static final String Description = "description";
    public static final String StartTime = "startTime";
    public static final String EndTime = "endTime";
    public static final String EventDate = "eventDate";
    public static final String Location = "location";
    public static final String Length = "length";
    public static final String AllowSessionQA = "allowSessionQA";
    public static final String SortOrder = "sortOrder";
    public static final String Additional1 = "additional1";
    
	public enum TYPE_ACTION_BAR_EVENT {
		NONE, ADD_TO_MY_SCHEDULE, ADD_TO_MY_DEVICE_CALENDAR, BOTH
	};

	/**
	 * Prefix length for grouping headers, process-wide; -1 means not yet set, and any value of
	 * zero or less turns truncation off in getEventsAndHeaders.
	 */
	private static int NUMBER_OF_CHARACTERS_FOR_HEADER = -1;
	/**
	 * Set only by getEventsAndHeaders; true marks a copy of an event that stands for its group's
	 * header rather than a list item.
	 */
	public boolean isHeader = false;

	public Event() {
		super(TABLE_NAME);
	}

	/**
	 * Loads a single row by its numeric _id into mCursor; the id is a long, so it is concatenated
	 * without quotes.
	 */
	public Event(long _id) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder().setSelect("*")
				.setFrom(TABLE_NAME).setWhere("_id=" + _id).execute();
	}

	public Event(Cursor cursor) {
		super(TABLE_NAME, cursor);
	}

	public Event(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	/**
	 * Looks the event up by its string eventId, not by _id, and does not filter on qmActive, so
	 * inactive events still load.
	 */
	public Event(String eventId) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder().setSelect("*")
				.setFrom(TABLE_NAME).setWhere(EventId + "='" + escapeQuotes(eventId) + "'")
				.execute();
	}

    @Override
    public String getDisplayName() {
        return getString(Title);
    }
	// /// Additional Events Methods ///////

	/**
	 * 
	 * @return all active events ordered by title
	 */
	public static Cursor getEventsListOrderByTitle() {

		// Orders by sortOrder first and title second, so title only breaks ties between equal
		// sortOrder values.
		Cursor cursor = new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause("qmActive", "1").setOrderBy(SortOrder + ", " + Title)
				.execute();

		return cursor;
	}



	/**
	 * 
	 * @return all active events with allow session qa ordered by dates and time
	 */
	public static Cursor getEventsListWithSessionQAOrderByTitle() {
		Cursor cursor = new QueryBuilder().setSelect("*").setFrom(TABLE_NAME)
				.setWhereClause(AllowSessionQA, "1")
				.setWhereClause("qmActive", "1")
				.setOrderBy(SortOrder, StartTime, EndTime, Title).execute();

		return cursor;
	}

	/**
	 * Returns one row per distinct non-empty additional1 value, via GROUP BY; both the empty
	 * string and NULL are excluded so neither forms a group of its own.
	 */
	public static Cursor getEventTracks() {
		Cursor cursor = new QueryBuilder()
		.setSelect("*").setFrom(TABLE_NAME)
		.setWhere("qmActive = 1 AND "
				+ TABLE_NAME + ".additional1 <> '' AND "
				+ TABLE_NAME + ".additional1 is not null")
		.setOrderBy(SortOrder)
		.setGroupBy(Additional1)
		.execute();
		return cursor;	
	}
	
	public static Cursor getEventTrackEvents(String trackInfoId) {

		// Although the link table is left outer joined, the WHERE on its trackId drops every event
		// that has no link row for that track. Titles are compared in lower case so ordering
		// ignores case.
		Cursor cursor = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						EventTrackLink.TABLE_NAME, EventId)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setWhereClause(
						EventTrackLink.TABLE_NAME + ".trackId", trackInfoId)
				.setOrderBy(
								SortOrder,
								StartTime,
								EndTime,
								lowerFunction(Title))
				.execute();
		return cursor;
	}

	/**
	 * With a null or empty trackInfoId, no join is added and events of every track on that date
	 * are returned; otherwise an inner join keeps only events linked to the track.
	 */
	public static Cursor getEventsByDate(String date, String trackInfoId) {

		QueryBuilder qb = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhere(String.format(EventDate + " = '%s'", escapeQuotes(date)))
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setOrderBy(
								SortOrder,
								StartTime,
								EndTime,
								lowerFunction(Title));
		if (!TextUtils.isEmpty(trackInfoId)) {
			qb.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN,
							EventTrackLink.TABLE_NAME, EventId);
			qb.setWhereClause("trackId", trackInfoId);
		}

		Cursor cursor = qb.execute();
		return cursor;
	}

	/**
	 * 
	 * @param location
	 * @return all events for that location day and time
	 */
	public static Cursor getEventsByLocation(String location) {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		// The left outer join keeps every event at the location; myScheduleId is NULL for events
		// not in the user's schedule, which lets callers tell the two apart.
		Cursor cursor = new QueryBuilder()
				.setSelect("*, myScheduleId")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
						EventId).setWhereClause(TABLE_NAME, "qmActive", "1")
				.setWhereClause(TABLE_NAME, Location, location)
				.setOrderBy(SortOrder, TABLE_NAME + "." + StartTime).execute();

		return cursor;
	}

	/**
	 * 
	 * @return all active events ordered by dates and time
	 */
	public static Cursor getEventsList() {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		// Same join as getEventsByLocation, so each active event carries its myScheduleId or NULL.
		Cursor cursor = new QueryBuilder()
				.setSelect("*, myScheduleId")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
						EventId)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setOrderBy(SortOrder + ", " + StartTime).execute();

		return cursor;
	}

	/**
	 * Get events by attendeeId
	 * 
	 * @param attendeeId
	 * @return all active events ordered by dates and time
	 */
	public static Cursor getEventsByAttendeeId(String attendeeId) {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		// The attendeeId condition applies to the joined schedule table, so only events in that
		// attendee's schedule survive even though the join is an outer one.
		Cursor cursor = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
						EventId)
				.setWhereClause("attendeeId", attendeeId)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setOrderBy(SortOrder, TABLE_NAME + "." + StartTime,
						TABLE_NAME + "." + EndTime).execute();

		return cursor;
	}

	/**
	 * Get all events between the given dates whose title matches the constraint
	 */
	public static Cursor getEventsListFilterByTitle(String constraint,
			String startDate, String endDate) {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");

		// The two LIKE patterns match a title that starts with the constraint or has a word
		// starting with it. For constraint "net", "Networking" and "Intro to Networks" match but
		// "Cabinet" does not. Dates are compared as strings, so they must share one sortable
		// format.
		Cursor cursor = new QueryBuilder()
				.setSelect("*, myScheduleId")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
						EventId)
				.setWhereClause(TABLE_NAME + ".qmActive", "1") 
				.setWhere(EventDate + "<='" + escapeQuotes(endDate) + "' AND " + EventDate
						+ " >='" + escapeQuotes(startDate) + "'")
				.setWhereOr(
						String.format(TABLE_NAME + "." + Title
								+ " like '%s%%' ", escapeQuotes(constraint)),
						String.format(TABLE_NAME + "." + Title
								+ " like '%% %s%%' ", escapeQuotes(constraint)))
				.setOrderBy(SortOrder, StartTime, EndTime,
						lowerFunction(Title)).execute();

		return cursor;
	}

	/**
	 * Get all events whose title matches the constraint and that have an
	 * active landmark.
	 */
	public static Cursor getEventsListFilterByTitleWithLandmark(String constraint) {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		
		// DISTINCT guards against duplicates from the landmark inner join, since one event may
		// have several landmark rows. The landmark must itself be active and reference the events
		// table.
		Cursor cursor = new QueryBuilder()
		.setSelect(
				TABLE_NAME + ".*",
				"myScheduleId")
		.addDistinct()
		.setFrom(TABLE_NAME)
		.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
				"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
				EventId)
		.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, Landmark.TABLE_NAME, "tableId", 
				TABLE_NAME + "." + EventId)
		.setWhereClause(TABLE_NAME + ".qmActive", "1")
		.setWhereClause(Landmark.TABLE_NAME, "qmActive", "1")
		.setWhereClause(Landmark.TABLE_NAME, "tableReference", Landmark.TABLE_EVENT)
				.setWhereOr(
						String.format(TABLE_NAME + "." + Title
								+ " like '%s%%' ", escapeQuotes(constraint)),
						String.format(TABLE_NAME + "." + Title
								+ " like '%% %s%%' ", escapeQuotes(constraint)))
				.setOrderBy(SortOrder, StartTime, EndTime,
						lowerFunction(Title)).execute();

		return cursor;
	}
	
	/**
	 * Get all events whose description matches the constraint
	 */
	public static Cursor getEventsListFilterByDescription(String constraint) {
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		// Matches descriptions with the same start-of-word rule as the title searches, but still
		// orders by lower-cased title.
		Cursor cursor = new QueryBuilder()
				.setSelect("*, myScheduleId")
						.setFrom(TABLE_NAME)
						.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
								"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
								EventId)
						.setWhereClause(TABLE_NAME + ".qmActive", "1")
						.setWhereOr(
								String.format(TABLE_NAME + "." + Description
										+ " like '%s%%' ", escapeQuotes(constraint)),
										String.format(TABLE_NAME + "." + Description
												+ " like '%% %s%%' ", escapeQuotes(constraint)))
												.setOrderBy(SortOrder, StartTime, EndTime,
														lowerFunction(Title)).execute();

												return cursor;
	}

	/**
	 * Get all active events whose title matches the constraint and that have
	 * allow session qa
	 */
	public static Cursor getEventsListWithSessionQAFilterByTitle(String constraint) {
		// Has no schedule join, so rows carry no myScheduleId, and orders by raw title, so
		// ordering is case-sensitive unlike the other searches.
		Cursor cursor = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(AllowSessionQA, "1")
				.setWhereOr(
						String.format(TABLE_NAME + "." + Title
								+ " like '%s%%' ", escapeQuotes(constraint)),
						String.format(TABLE_NAME + "." + Title
								+ " like '%% %s%%' ", escapeQuotes(constraint)))
				.setWhereClause("qmActive", "1")
				.setOrderBy(SortOrder, StartTime, EndTime, Title).execute();

		return cursor;
	}

	/**
	 * Gets all events what's going on with in a period.
	 */
	public static Cursor getEventsWhatsOnNow(int plusNextMins, String startDate,
			String endDate) {

		// Times here are Unix seconds, matching the 'unixepoch' modifier applied to the startTime
		// and endTime columns below.
		long timeStamp = System.currentTimeMillis() / 1000;
		long timeStampPlus = timeStamp + (plusNextMins * 60);

		// Midnight at the start of tomorrow in the device's default time zone, used to cap the
		// look-ahead window at the end of today.
		Calendar date = new GregorianCalendar();
		date.set(Calendar.HOUR_OF_DAY, 00);
		date.set(Calendar.MINUTE, 00);
		date.set(Calendar.SECOND, 00);
		date.set(Calendar.MILLISECOND, 00);
		date.add(Calendar.DATE, 1);
		long midnightTimeStamp = date.getTimeInMillis() / 1000;
		// For example, at 23:50 with plusNextMins 30 the window end would be 00:20 tomorrow; it is
		// clamped to 23:59:59 today, so the window never crosses into the next day.
		if (timeStampPlus > midnightTimeStamp) {
			timeStampPlus = midnightTimeStamp - 1;
		}
		
		// Only events whose eventDate equals today's date are considered, in addition to the
		// startDate and endDate range below.
		String scheduleDate = DateTimeExtensions.formatTime(timeStamp, "yyyy-MM-dd");
		
		String startTimeColumn = TABLE_NAME + "." + StartTime;
		String endTimeColumn = TABLE_NAME + "." + EndTime;

		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		Cursor cursor = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setWhereClause(EventDate, scheduleDate)
				.setWhere(EventDate + "<='" + escapeQuotes(endDate) + "' AND " + EventDate
						+ " >='" + escapeQuotes(startDate) + "'")
				.setWhere(
						String.format("(datetime('%d', 'unixepoch') >= datetime("+startTimeColumn+", 'unixepoch') "
				+ "or datetime('%d', 'unixepoch') >= datetime("+startTimeColumn+", 'unixepoch')) "
				+ "and (datetime('%d', 'unixepoch') <= datetime("+endTimeColumn+", 'unixepoch') "
				+ "or datetime('%d', 'unixepoch') <= datetime("+endTimeColumn+", 'unixepoch'))",
				timeStamp, timeStampPlus, timeStamp, timeStampPlus))
				.setOrderBy(SortOrder, StartTime, EndTime,
						lowerFunction(Title)).execute();

		return cursor;
	}
	
	/**
	 * Gets events for a speaker
	 */
	public static Cursor getEventsListBySpeakerId(String speakerId,
			String[] eventIds) {
		// Builds one OR condition per event id. A null eventIds array throws a
		// NullPointerException at its length.
		String[] list = new String[eventIds.length];
		for (int i = 0; i < eventIds.length; i++) {
			list[i] = String.format("eventspeakerlinks.eventId = '%s'",
					escapeQuotes(eventIds[i]));
		}
		Database.getInstanceWithAttachedDB(Globals.context,
				"ConferenceDB.db");
		// Starts from the speaker link table and inner joins events and speakers, so only events
		// linked to this speaker are returned. The schedule join adds myScheduleId.
		Cursor cursor = new QueryBuilder()
		.setSelect("events.*, myScheduleId")
				.setFrom(Database.TABLES_INFO.TABLES.EventSpeakerLinks.toString())
				.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN, TABLE_NAME,
						EventId)
				.setJoinClause(
						QueryBuilder.JOIN_TYPE.INNER_JOIN,
						Database.TABLES_INFO.TABLES.Speakers.toString(),
						"speakerId")
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN,
						"UserInfoDB." + MySchedule.TABLE_NAME, "objectId",
						EventId)
				.setWhere(
						String.format("speakers.speakerId='%s' and events.qmActive='1'",
								escapeQuotes(speakerId))).setWhereOr(list)
				.setOrderByWithOverride(SortOrder, TABLE_NAME)
				.setOrderByWithOverride(StartTime, TABLE_NAME)
				.setOrderByWithOverride(EndTime, TABLE_NAME)
				.setOrderByWithOverride(lowerFunction(Title), TABLE_NAME)
				.execute();
		return cursor;
	}
	
	// Array Helpers
	public static ArrayList<Event> getEvents(Cursor cursor) {

		// Walks the cursor from its first row and wraps each position in its own Event. An empty
		// cursor yields an empty list, and the cursor is left open for the caller.
		ArrayList<Event> results = new ArrayList<Event>();

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				Event event = new Event(cursor, i);
				results.add(event);
				cursor.moveToNext();
			}
		}

		return results;
	}

	/**
	 * Each time the header key changes, the current event is added twice: once flagged as header
	 * and once as an item. With a prefix length of 1, titles Alpha, Apex and Beta give
	 * Alpha(header), Alpha, Apex, Beta(header), Beta. Rows with an empty key never match the
	 * previous header, so each gets its own header entry.
	 */
	public static ArrayList<Event> getEventsAndHeaders(Cursor cursor,
			String nameOfHeader, int numOfCharactersForHeader) throws NoSuchFieldException {
		ArrayList<Event> results = new ArrayList<Event>();
		// Only the first positive prefix length given in the process takes effect; later calls
		// keep that value.
		setNumberOfCharactersForHeader(numOfCharactersForHeader);
		String headerName = "";
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				Event event = new Event(cursor, i);
				try {
					String eventHeader = event.getString(nameOfHeader);
					if (NUMBER_OF_CHARACTERS_FOR_HEADER > 0) {
						// Keys shorter than the prefix length are used whole instead of being cut.
						if (eventHeader.length() >= NUMBER_OF_CHARACTERS_FOR_HEADER) {
							eventHeader = eventHeader.substring(0,
									NUMBER_OF_CHARACTERS_FOR_HEADER);
						}

					}
					if (eventHeader.equals(headerName) && eventHeader.length()>0) {
						event.isHeader = false;
						results.add(event);
					} else {
						headerName = eventHeader;
						event.isHeader = true;
						results.add(event);
						
						Event nextObject = new Event(cursor, i);
						nextObject.isHeader = false;
						results.add(nextObject);
					}

					cursor.moveToNext();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}

		return results;
	}
	
	public static Cursor getAllSchedulesByAttendeeCategory(String category) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		// Filters on category and orders by the event table's start and end times, qualified
		// because the joined schedule table may share those column names.
		Cursor cursor = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setJoinClause(QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, "UserInfoDB." + MySchedule.TABLE_NAME, "objectId", EventId)
				.setWhereClause("category", category)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setOrderBy(SortOrder, TABLE_NAME+"."+ StartTime, TABLE_NAME + "." + EndTime) 
				.execute();

		return cursor;
	}

	public static Cursor getAllDates(String trackInfoId,String category) {
		// Grouping by eventDate yields one row per distinct date, giving the list of days that
		// have active events in the category. An optional track join narrows those days to one
		// track.
		QueryBuilder qb = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setWhereClause(TABLE_NAME + ".category", category)
				.setOrderBy(EventDate)
				.setGroupBy(EventDate);
		if (!TextUtils.isEmpty(trackInfoId)) {
			qb.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN,EventTrackLink.TABLE_NAME, EventId);
			qb.setWhereClause(EventTrackLink.TABLE_NAME + ".trackId", trackInfoId);
		}
		Cursor cursor = qb.execute();

		return cursor;
	}

	/**
	 * Same day list as above, bounded by a start and end date instead of a category. The dates are
	 * compared as strings.
	 */
	public static Cursor getAllDates(String trackInfoId,String startDate, String endDate) {
		QueryBuilder qb = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setWhere(EventDate + "<='" + escapeQuotes(endDate) + "' AND " + EventDate
						+ " >='" + escapeQuotes(startDate) + "'").setOrderBy(EventDate)
				.setGroupBy(EventDate);

		if (!TextUtils.isEmpty(trackInfoId)) {
			qb.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN,
					EventTrackLink.TABLE_NAME, EventId);
			qb.setWhereClause(EventTrackLink.TABLE_NAME + ".trackId", trackInfoId);
		}
		Cursor cursor = qb.execute();

		return cursor;
	}
	/**
	 * Unlike the other overloads there is no GROUP BY, so every matching event row is returned,
	 * ordered by date.
	 */
	public static Cursor getAllDates(String trackInfoId,String startDate, String endDate, String additional1) {
		QueryBuilder qb = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setWhere(EventDate + "<='" + escapeQuotes(endDate) + "' AND " + EventDate
						+ " >='" + escapeQuotes(startDate) + "'").setOrderBy(EventDate);

		if (!TextUtils.isEmpty(trackInfoId)) {
			qb.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN,EventTrackLink.TABLE_NAME, EventId);
			qb.setWhereClause(EventTrackLink.TABLE_NAME + ".trackId", trackInfoId);
		}
		Cursor cursor = qb.execute();

		return cursor;
	}
	/**
	 * Day list over all active events, optionally limited to one track.
	 */
	public static Cursor getAllDates(String trackInfoId) {
		QueryBuilder qb = new QueryBuilder()
				.setSelect("*")
				.setFrom(TABLE_NAME)
				.setWhereClause(TABLE_NAME + ".qmActive", "1")
				.setOrderBy(EventDate)
				.setGroupBy(EventDate);
		if (!TextUtils.isEmpty(trackInfoId)) {
			qb.setJoinClause(QueryBuilder.JOIN_TYPE.INNER_JOIN,EventTrackLink.TABLE_NAME, EventId);
			qb.setWhereClause(EventTrackLink.TABLE_NAME + ".trackId", trackInfoId);
		}
		Cursor cursor = qb.execute();

		return cursor;
	}

	/**
	 * Returns the event location followed by the venue name when both are
	 * set, otherwise the venue name alone.
	 */
	public static final String getEventLocationWithVenue(Event event){
		// Any exception from the venue lookup is swallowed, leaving the venue name empty. When the
		// venue name is empty the result is an empty string even if the event has a location. For
		// example, location "Hall A" with venue "Expo Centre" gives "Hall A - Expo Centre".
		String venueLocation = "";
		try{
			Cursor venue = Venue.getVenueByEventId(event.getString(Event.EventId));
			if(venue.moveToFirst()){
				venueLocation = venue.getString(venue.getColumnIndex("name"));
			}
			venue.close();
		}catch(Exception e){}
		String eventLocation = event.getString(Event.Location);
		return (!TextUtils.isEmpty(eventLocation) && !TextUtils
				.isEmpty(venueLocation)) ? eventLocation + " - " + venueLocation
				: venueLocation;
	}

	@Override
	public Cursor getFragmentContent(String fragmentTag) {
		// Treats the fragment tag as an eventId and returns that event only while it is active.
		Cursor cursor = new QueryBuilder().setSelect("*").setFrom(Event.TABLE_NAME).setWhere("qmActive = 1 AND " + Event.EventId + "='"+ escapeQuotes(fragmentTag)+"'").execute();
		return cursor;
	}

	public static Cursor getLoaderContent(ActiveRecordQueryType.QUERY_TYPES queryType, String[] params) throws IllegalStateException{
		Cursor newCursor = null;

		// Only EVENTS_GET_EVENTS_BY_DATE is handled, with params[0] as the date and params[1] as
		// the track id. Any other query type returns null.
		switch(queryType){
		case EVENTS_GET_EVENTS_BY_DATE:
			newCursor = getEventsByDate(params[0], params[1]);
			break;
			
			default:
			break;
		}

		return newCursor;
	}
	public static int getNumberOfCharactersForHeader() {
		return NUMBER_OF_CHARACTERS_FOR_HEADER;
	}

	private static void setNumberOfCharactersForHeader(int numberOfCharactersForHeader) {
		// The field is set only while it is still negative and the new value is positive, so zero
		// or negative arguments never change it.
		if (NUMBER_OF_CHARACTERS_FOR_HEADER < 0 && numberOfCharactersForHeader > 0) {
			Event.NUMBER_OF_CHARACTERS_FOR_HEADER = numberOfCharactersForHeader;
		}
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		// Null passes through unchanged. For example, O'Brien becomes O''Brien, which SQL reads
		// back as one quote inside a literal.
		return value == null ? null : value.replace("'", "''");
	}
	
}
