/*
 * Logs at debug level with the caller's simple class name as the tag; a WhatsOnNowActivity caller
 * logs under "WhatsOnNowActivity".
 */
package com.dralatix.utility;

import android.content.Context;
import android.util.Log;

public class ActivityUtility {

	/**
	 * Writes a message for developers to the log, tagged with the calling screen or adapter.
	 */
	public static void showDebugMessage(Context context, String message) {
		Log.d(context.getClass().getSimpleName(), message);
	}
}
