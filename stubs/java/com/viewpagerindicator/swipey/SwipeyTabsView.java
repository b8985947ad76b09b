/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * a scrolling row of tabs that keeps the selected tab centred.
 */
package com.viewpagerindicator.swipey;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/** Horizontally scrolling tab strip that centres the selected tab. */
public class SwipeyTabsView extends HorizontalScrollView {

	private final TabStrip mStrip;

	public SwipeyTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mStrip = new TabStrip(context, null) {
			@Override
			protected void markTab(int p) {
				super.markTab(p);
				scrollToTab();
			}
		};
		addView(mStrip, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Sets the adapter that supplies the tab views. */
	public void setAdapter(TabsAdapter adapter) {
		mStrip.setAdapter(adapter);
	}

	/** Follows the given pager's page changes. */
	public void setViewPager(ViewPager pager) {
		mStrip.setViewPager(pager);
	}

	/** Sets the listener the pager's page changes are forwarded to. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mStrip.setOnPageChangeListener(listener);
	}

	/** Marks the tab for {@code position} and scrolls it into view. */
	public void setTabPosition(int position) {
		mStrip.markTab(position);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		scrollTo(selectedTabScrollX(), 0);
	}

	private void scrollToTab() {
		smoothScrollTo(selectedTabScrollX(), 0);
	}

	/** The scroll position that centres the selected tab; the current one when none is. */
	private int selectedTabScrollX() {
		View tab = mStrip.getSelectedTab();
		return tab == null ? getScrollX() : tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
	}
}
