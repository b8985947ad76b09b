/*
 * Reads strings from the given context's default shared preferences; a missing key yields an empty
 * string rather than null.
 */
package com.dralatix.utility;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's settings are kept in its default shared preferences.
 */
public class QMSharedPreferenceUtility {

	/**
	 * @return the stored value, or an empty string when none is stored
	 */
	public static String getStringSharedPreferences(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}
}
