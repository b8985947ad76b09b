/*
 * Thin wrappers that set a TextView's text, size, colour, typeface, visibility and background, so
 * styling code calls one place.
 */
package com.dralatix.utility;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextUtility {

	public static void setText(TextView view, String text) {
		view.setText(text);
	}

	public static void setTextStyle(TextView view, int size, int color, int style) {
		// Size goes through setTextSize so that it is in sp, like the single-size setter.
		setTextSize(view, size);
		view.setTextColor(color);
		// defaultFromStyle takes a Typeface style constant such as Typeface.BOLD and keeps the
		// default font family.
		view.setTypeface(Typeface.defaultFromStyle(style));
	}

	/**
	 * @param size in scaled pixels
	 */
	public static void setTextSize(TextView view, int size) {
		// Scaled pixels follow the user's font-size setting, so 14 renders larger when the system
		// text size is raised.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public static void setTextVisibility(TextView view, int visibility) {
		view.setVisibility(visibility);
	}

	public static void setTextColor(TextView view, int color) {
		view.setTextColor(color);
	}

	public static void setTextBackgroundColor(TextView view, int color) {
		view.setBackgroundColor(color);
	}
}
