/*
 * Popup menu anchored to a view. The constructor builds a vertical list inside a focusable
 * wrap-content window, and addActionItem appends a styled text view per item. show drops the
 * window below the anchor. An item click runs only that item's listener; closing the popup is left
 * to dismiss.
 */
package com.dralatix.quickaction;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QMDefaultStyleSheet;

/**
 * A popup list of action titles beside its anchor, in the order they are added.
 */
public class QuickAction {

	private final View mAnchor;
	private final LinearLayout mItems;
	private final PopupWindow mWindow;

	public QuickAction(View anchor) {
		mAnchor = anchor;
		mItems = new LinearLayout(anchor.getContext());
		mItems.setOrientation(LinearLayout.VERTICAL);
		mWindow = new PopupWindow(mItems, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(new ColorDrawable(QMDefaultStyleSheet.getRowHeaderBackgroundColor()));
	}

	public void addActionItem(ActionItem item) {
		TextView view = new TextView(mAnchor.getContext());
		// Title and listener are copied now, so later changes to the ActionItem do not reach the
		// popup.
		view.setText(item.title);
		view.setTextColor(QMDefaultStyleSheet.getRowHeaderTextColor());
		view.setPadding(24, 16, 24, 16);
		view.setOnClickListener(item.listener);
		mItems.addView(view);
	}

	public void show() {
		mWindow.showAsDropDown(mAnchor);
	}

	public void dismiss() {
		mWindow.dismiss();
	}
}
