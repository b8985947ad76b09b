/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * a tab strip whose tabs share the full width.
 */
package com.viewpagerindicator.swipey;

import android.content.Context;
import android.util.AttributeSet;

/** Tab strip whose tabs share the width equally. */
public class FixedTabsView extends TabStrip {

	public FixedTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFixed = true;
	}

	/** Marks the tab for {@code position}; does not forward to any listener. */
	public void onPageSelected(int position) {
		markTab(position);
	}
}
