/*
 * Stand-in for the swipey tabs library, which no package registry serves:
 * a horizontal row of tabs kept in step with a ViewPager.
 */
package com.viewpagerindicator.swipey;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Horizontal row of tabs, one per pager page, shared by the two tab views. */
public class TabStrip extends LinearLayout {

	/** True: tabs share the width equally; false: tabs wrap their content. */
	protected boolean mFixed;

	private TabsAdapter mAdapter;
	private ViewPager mPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mSelected = -1;

	public TabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Sets the adapter that supplies the tab views and rebuilds the tabs. */
	public void setAdapter(TabsAdapter adapter) {
		mAdapter = adapter;
		rebuild();
	}

	/** Follows the given pager's page changes and rebuilds the tabs. */
	public void setViewPager(ViewPager pager) {
		mPager = pager;
		if (pager != null) {
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					markTab(position);
					if (mListener != null) {
						mListener.onPageSelected(position);
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					if (mListener != null) {
						mListener.onPageScrolled(position, positionOffset,
								positionOffsetPixels);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					if (mListener != null) {
						mListener.onPageScrollStateChanged(state);
					}
				}
			});
		}
		rebuild();
	}

	/** Sets the listener the pager's page changes are forwarded to. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/** Remembers {@code position} as selected and marks only that tab selected. */
	protected void markTab(int position) {
		mSelected = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	/** Returns the selected tab view, or null if there is none. */
	protected View getSelectedTab() {
		if (mSelected < 0 || mSelected >= getChildCount()) {
			return null;
		}
		return getChildAt(mSelected);
	}

	private void rebuild() {
		removeAllViews();
		if (mAdapter == null || mPager == null || mPager.getAdapter() == null) {
			return;
		}
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			View tab = mAdapter.getView(i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			LayoutParams lp;
			if (mFixed) {
				lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			} else {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
			}
			addView(tab, lp);
		}
		markTab(mPager.getCurrentItem());
	}
}
