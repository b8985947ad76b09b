/*
 * Title and click listener of a popup entry, read by QuickAction when the item is added.
 */
package com.dralatix.quickaction;

import android.view.View;

/**
 * One entry of a QuickAction popup.
 */
public class ActionItem {

	String title;
	View.OnClickListener listener;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
