/*
 * Array adapter whose filter is supplied from outside and whose item ids come from the records'
 * _id column, so list clicks can report a database id.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.dralatix.quickstart.activerecord.ActiveRecord;

import java.util.List;

/**
 * An ArrayAdapter over the very list it is given, filtered by the filter handed to it. A
 * record's item id is its _id.
 */
public class QMHeaderRowArrayAdapter extends ArrayAdapter<Object> {

	private Filter mFilter;

	public QMHeaderRowArrayAdapter(Context context, int layout, int textViewResourceId, List<Object> items) {
		super(context, layout, textViewResourceId, items);
	}

	public void setFilter(Filter filter) {
		mFilter = filter;
	}

	@Override
	public Filter getFilter() {
		// Null until setFilter is called.
		return mFilter;
	}

	@Override
	public long getItemId(int position) {
		Object item = getItem(position);
		// Non-record items use their position as id. A record's _id must parse as a long, or
		// NumberFormatException is thrown.
		return item instanceof ActiveRecord ? Long.parseLong(((ActiveRecord) item).getString("_id")) : position;
	}
}
