/*
 * Shared style values. The row-header colour pair styles both list headers and QuickAction popups,
 * so changing it restyles both.
 */
package com.dralatix.qmstylesheet;

import android.graphics.Color;

/**
 * The app's default text size (sp) and colours.
 */
public class QMDefaultStyleSheet {

	public static int getDefaultTextSize() {
		return 14;
	}

	public static int getPrimaryColor() {
		// These colour ints are opaque, as Color.rgb sets full alpha.
		return Color.rgb(0x1A, 0x23, 0x7E);
	}

	public static int getSecondaryColor() {
		return Color.rgb(0x42, 0x42, 0x42);
	}

	public static int getRowHeaderTextColor() {
		return Color.WHITE;
	}

	public static int getRowHeaderBackgroundColor() {
		return Color.rgb(0x15, 0x65, 0xC0);
	}
}
