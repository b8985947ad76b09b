/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * supplies the view for each tab of a TabStrip.
 */
package com.viewpagerindicator.swipey;

import android.view.View;

/** Supplies the view shown for the tab at a given page position. */
public interface TabsAdapter {

	/** Returns the tab view for the page at {@code position}. */
	View getView(int position);
}
