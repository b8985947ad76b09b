/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * a tab label whose colours show whether it is selected.
 */
package com.viewpagerindicator.swipey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Tab label: blue with white text when selected, light grey otherwise. */
public class SwipeyTabButton extends TextView {

	private static final int SELECTED_BG = 0xFF1565C0;
	private static final int SELECTED_TEXT = 0xFFFFFFFF;
	private static final int NORMAL_BG = 0xFFE0E0E0;
	private static final int NORMAL_TEXT = 0xFF212121;

	public SwipeyTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setPadding(12, 12, 12, 12);
		applyColors();
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		applyColors();
	}

	private void applyColors() {
		if (isSelected()) {
			setBackgroundColor(SELECTED_BG);
			setTextColor(SELECTED_TEXT);
		} else {
			setBackgroundColor(NORMAL_BG);
			setTextColor(NORMAL_TEXT);
		}
	}
}
