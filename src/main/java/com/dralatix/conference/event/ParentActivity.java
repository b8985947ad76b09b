/*
 * Base for single-list screens. setupActivity finds the list once the subclass has set its content
 * view. setRowContentView hands the row layout to bindListViewContents, which subclasses override
 * to build their adapter.
 */
package com.dralatix.conference.event;

import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.qmactivity.QMActivity;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * A screen with one list (the list_view layout); an empty list shows a picture, a title and a
 * subtext.
 */
public abstract class ParentActivity extends QMActivity {

	protected ListView mListView;

	@Override
	protected void setupActivity() {
		mListView = (ListView) findViewById(R.id.listView);
	}

	/**
	 * Binds the list with rows of that layout.
	 */
	protected void setRowContentView(int layout) {
		bindListViewContents(layout);
	}

	protected void bindListViewContents(int layout) {
	}

	/**
	 * The empty view is wired before the adapter is set, so an adapter that starts empty shows the
	 * picture, title and subtext at once.
	 */
	protected void setListAdapter(ListAdapter adapter, int drawable, String title, String subtext) {
		((ImageView) findViewById(R.id.emptyImage)).setImageResource(drawable);
		((TextView) findViewById(R.id.emptyTitle)).setText(title);
		((TextView) findViewById(R.id.emptySubtext)).setText(subtext);
		mListView.setEmptyView(findViewById(R.id.emptyView));
		mListView.setAdapter(adapter);
	}
}
