/*
 * Shared extra-key strings, so the screen that puts an extra and the one that reads it use the
 * same key.
 */
package com.dralatix.common;

/**
 * Keys of the extras that the screens hand to each other.
 */
public class QMBundleKeys {
	public static final String EVENT_TRACKS_TRACK_ID = "eventTracksTrackId";
	public static final String TABLE_FIELD = "tableField";
	public static final String SEARCH_INDEX = "searchIndex";
	public static final String EVENT_ID = "eventId";
}
