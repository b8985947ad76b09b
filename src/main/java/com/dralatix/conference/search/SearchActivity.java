/*
 * Base for search screens. onCreate runs the subclass hooks in a fixed order: find views, build
 * adapters, build action items, style, then bind. It then attaches mCurrentAdapter if one was set
 * and starts watching the box. Each text change filters the current adapter, whose cursor is
 * replaced in the background, and puts that adapter back on the list if another was shown.
 * mCurrentState and mCurrentAdapter are the state a subclass switches between scopes; the
 * item-click listener is taken in onPostCreate.
 */
package com.dralatix.conference.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.qmactivity.QMActivity;
import com.dralatix.quickaction.QuickAction;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * A search box over a list. The list shows mCurrentAdapter's rows, unfiltered until the box has
 * text; row taps go to the listener of the subclass's current state.
 */
public abstract class SearchActivity extends QMActivity {

	protected EditText mSearchEditText;
	protected ListView mSearchListView;
	protected View mSearchScopeButton;
	protected int mCurrentState;
	protected QMCursorAdapter mCurrentAdapter;
	protected QuickAction currentQuickActionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setupActivity();
		// Must leave mCurrentAdapter set before any typing, since the text watcher calls it
		// without a null check.
		setupAdapters();
		setupActionItems();
		styleViews();
		bindContents();
		if (mCurrentAdapter != null) {
			mSearchListView.setAdapter(mCurrentAdapter);
		}
		// Added last, so text set while the screen is being built does not trigger a filter.
		mSearchEditText.addTextChangedListener(getSearchListTextWatcher());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The subclass sets mCurrentState in its onCreate, after this class's.
		mSearchListView.setOnItemClickListener(getListItemClickListener());
	}

	@Override
	protected void setupActivity() {
		mSearchEditText = (EditText) findViewById(R.id.searchEditText);
		mSearchListView = (ListView) findViewById(R.id.searchListView);
		mSearchScopeButton = findViewById(R.id.searchScopeButton);
	}

	public abstract void setupAdapters();

	public abstract void setupActionItems();

	public abstract AdapterView.OnItemClickListener getListItemClickListener();

	/**
	 * Filters mCurrentAdapter with the box's text and shows it.
	 */
	protected TextWatcher getSearchListTextWatcher() {
		return new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mCurrentAdapter.getFilter().filter(s);
				// A subclass may have put another adapter on the list through setListAdapter;
				// typing brings the current one back.
				if (mSearchListView.getAdapter() != mCurrentAdapter) {
					mSearchListView.setAdapter(mCurrentAdapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	/**
	 * Shows the adapter, and emptyText when it has no rows.
	 */
	protected void setListAdapter(ListAdapter adapter, String emptyText) {
		TextView emptyView = (TextView) findViewById(R.id.searchEmptyText);
		emptyView.setText(emptyText);
		mSearchListView.setEmptyView(emptyView);
		// Skips setAdapter for the adapter already shown, since setting it again would reset the
		// list's scroll position.
		if (mSearchListView.getAdapter() != adapter) {
			mSearchListView.setAdapter(adapter);
		}
	}

	protected AbsListView.OnScrollListener getHideKeyboardOnScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the keyboard on both touch scrolling and fling, but not on returning to
				// idle. Subclasses attach this listener themselves.
				if (scrollState != SCROLL_STATE_IDLE) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		};
	}
}
