/*
 * List fragment for one schedule page. newInstance stores type, date and track in the arguments
 * bundle, which survives fragment recreation. onActivityCreated reads the date and track back to
 * query that day's events into an EventRowCursorAdapter. The fragment owns that cursor and closes
 * it in onDestroy.
 */
package com.dralatix.conference.event;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.quickstart.activerecord.ActiveRecordQueryType;
import com.dralatix.quickstart.model.Event;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * One page of the schedule: the events of a date, on a track when one is given.
 */
public class EventPagerFragment extends ListFragment {

	private static final String TYPE = "type";
	private static final String DATE = "date";
	private static final String TRACK = "track";

	private Cursor mCursor;

	public static EventPagerFragment newInstance(String type, String date, String track) {
		EventPagerFragment fragment = new EventPagerFragment();
		Bundle args = new Bundle();
		args.putString(TYPE, type);
		args.putString(DATE, date);
		args.putString(TRACK, track);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the activity exists, so getActivity below is non-null. The date and track come
		// from newInstance's arguments.
		mCursor = Event.getLoaderContent(ActiveRecordQueryType.QUERY_TYPES.EVENTS_GET_EVENTS_BY_DATE,
				new String[] { getArguments().getString(DATE), getArguments().getString(TRACK) });
		setListAdapter(new EventRowCursorAdapter(getActivity(), mCursor, R.layout.events_row));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when the fragment is destroyed before onActivityCreated has run.
		if (mCursor != null) {
			mCursor.close();
		}
	}
}
