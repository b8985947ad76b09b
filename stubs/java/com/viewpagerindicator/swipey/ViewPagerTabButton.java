/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * the tab label used by the fixed tab strip.
 */
package com.viewpagerindicator.swipey;

import android.content.Context;
import android.util.AttributeSet;

/** Tab label for FixedTabsView; looks the same as SwipeyTabButton. */
public class ViewPagerTabButton extends SwipeyTabButton {

	public ViewPagerTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
