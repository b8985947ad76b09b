/*
 * Helpers that turn stored dates and unix-second times into display text. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.dralatix.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored as yyyy-MM-dd strings and times as unix seconds.
 */
public class DateTimeExtensions {

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * @return today in the stored eventDate format
	 */
	public static String getCurrentDateString() {
		// Locale.US keeps the digits in one form whatever the device locale is.
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
	}

	/**
	 * Formats a stored yyyy-MM-dd date with the given pattern; a date that does not parse is
	 * returned as it is.
	 */
	public static String formatDateString(String date, String pattern) {
		try {
			Date parsed = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
			return new SimpleDateFormat(pattern, Locale.US).format(parsed);
		} catch (ParseException e) {
			return date;
		}
	}

	public static String formatTime(long unixSeconds, String pattern) {
		// Date takes milliseconds, hence the multiply: 90 seconds becomes 90000 ms. The device
		// time zone applies.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(unixSeconds * 1000));
	}
}
