/*
 * Adapter for mixed search results: records of several types in one list, each row an inflated
 * layout with a header view and a name view. Items must be ActiveRecords kept together by type,
 * because a header appears wherever an item's class differs from the class of the item before it.
 */
package com.dralatix.conference.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.adapter.QMHeaderRowArrayAdapter;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import java.util.List;

/**
 * One row per record with its display name; the first record of each type shows a header that
 * names the type ("Events", "Speakers", ...).
 */
public class UniversalSearchHeaderRowAdapter extends QMHeaderRowArrayAdapter {

	private final int mLayout;
	private final boolean mShowHeaders;

	public UniversalSearchHeaderRowAdapter(Context context, int layout, int textViewResourceId,
			List<Object> items, boolean showHeaders, Class<?> itemClass, ListView listView) {
		super(context, layout, textViewResourceId, items);
		mLayout = layout;
		mShowHeaders = showHeaders;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old text and visibility, so every field below is set again on
		// each call.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
		ActiveRecord record = (ActiveRecord) getItem(position);
		TextView header = (TextView) row.findViewById(R.id.headerTextView);
		TextView name = (TextView) row.findViewById(R.id.rowTextView);
		// Example: Event, Event, Speaker gives headers at positions 0 and 2. An unsorted list such
		// as Event, Speaker, Event repeats the Events header.
		boolean newType = position == 0 || getItem(position - 1).getClass() != record.getClass();
		TextUtility.setText(header, record.getClass().getSimpleName() + "s");
		TextUtility.setTextColor(header, QMDefaultStyleSheet.getRowHeaderTextColor());
		TextUtility.setTextBackgroundColor(header, QMDefaultStyleSheet.getRowHeaderBackgroundColor());
		TextUtility.setTextVisibility(header, mShowHeaders && newType ? View.VISIBLE : View.GONE);
		TextUtility.setText(name, record.getDisplayName());
		return row;
	}
}
