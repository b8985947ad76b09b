/*
 * Adds date tabs above the list; a tab click loads that date's events. The first click creates the
 * adapter, and later clicks only swap its cursor. Call setTabs after setContentView and
 * setupActivity, since it needs both the tabs layout and mListView.
 */
package com.dralatix.conference.event;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.common.DateTimeExtensions;
import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Event;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * A list under a row of tabs (the list_view_tabs layout): one tab per event date in the
 * signed-in attendee's category window; the list shows the selected date's events.
 */
public abstract class ParentTabActivity extends ParentActivity {

	protected LinearLayout mTabs;
	private EventRowCursorAdapter mDateAdapter;

	private final View.OnClickListener onTabClick = new View.OnClickListener() {
		@Override
		public void onClick(View tab) {
			for (int i = 0; i < mTabs.getChildCount(); i++) {
				mTabs.getChildAt(i).setSelected(mTabs.getChildAt(i) == tab);
			}
			// The tag holds the raw stored date, not the label, so it can go straight into the
			// query.
			Cursor cursor = Event.getEventsByDate((String) tab.getTag(), null);
			if (mDateAdapter == null) {
				mDateAdapter = new EventRowCursorAdapter(ParentTabActivity.this, cursor, R.layout.events_row);
				mListView.setAdapter(mDateAdapter);
			} else {
				// changeCursor closes the previous date's cursor, so only the current one stays
				// open.
				mDateAdapter.changeCursor(cursor);
			}
		}
	};

	protected void setTabs() {
		mTabs = (LinearLayout) findViewById(R.id.tabs);
		AttendeeCategory window = AttendeeCategory.getUserDateWindow();
		Cursor dates = Event.getAllDates("", window.getString("startDate"), window.getString("endDate"));
		for (Event event : Event.getEvents(dates)) {
			String date = event.getString(Event.EventDate);
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_fixed, mTabs, false);
			tab.setText(DateTimeExtensions.formatDateString(date, "EEE, MMM d"));
			tab.setTag(date);
			tab.setOnClickListener(onTabClick);
			// Width 0 with weight 1 splits the row evenly: three dates give each tab a third.
			mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		dates.close();
		if (mTabs.getChildCount() > 0) {
			// Selects the first date on open. With no dates there are no tabs, and the list gets
			// no adapter.
			onTabClick.onClick(mTabs.getChildAt(0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDateAdapter != null) {
			mDateAdapter.getCursor().close();
		}
	}
}
