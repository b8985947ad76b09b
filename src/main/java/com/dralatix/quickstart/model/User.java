/*
 * Reads the signed-in attendee id from the default shared preferences through Globals.context, so
 * Globals.init must have run first; an empty string means no id is stored.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.utility.QMSharedPreferenceUtility;

/**
 * The signed-in user. Signing in stores the attendee's id in the app's shared preferences.
 */
public class User {

	public static final String ATTENDEE_ID = "attendeeId";

	public static String getUserAttendeeId() {
		return QMSharedPreferenceUtility.getStringSharedPreferences(Globals.context, ATTENDEE_ID);
	}
}
