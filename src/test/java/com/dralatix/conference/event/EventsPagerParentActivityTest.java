/*
 * Checks the events pager against the sample conference for attendee A1. It covers the number of
 * date pages, that the pager opens on today, that tab clicks move the pager, and that the search
 * button starts universal search. The second test checks that enough dates swap the fixed tabs for
 * the scrolling indicator.
 */
package com.dralatix.conference.event;

import android.view.View;
import android.widget.TextView;

import com.dralatix.conference.SampleConference;
import com.dralatix.conference.search.UniversalSearchActivity;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;
import com.viewpagerindicator.swipey.FixedTabsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsPagerParentActivityTest {

	@Test
	public void pagesForTheWindowOpenOnTodayAndFollowTheTabs() throws Exception {
		SampleConference.load("A1");
		EventsPagerParentActivity activity = Robolectric.setupActivity(EventsPagerParentActivity.class);

		// proam's window is yesterday to the day after tomorrow; the day after that has no event
		assertEquals(4, activity.eventDates.length);
		// With four dates, the fixed tabs show and the scrolling indicator is hidden.
		FixedTabsView tabs = (FixedTabsView) activity.findViewById(R.id.fixed_tabs);
		assertEquals(View.VISIBLE, tabs.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
		assertEquals(4, tabs.getChildCount());
		// Page 1 is today because page 0 is yesterday, the window's first day.
		assertEquals(1, activity.mViewPager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		String today = activity.eventDates[1];
		assertEquals(com.dralatix.common.DateTimeExtensions.formatDateString(today, "EEE, MMM d"),
				((TextView) tabs.getChildAt(1)).getText().toString());

		// One click must move the pager, mark the tab as selected and update currentPageDateIndex.
		tabs.getChildAt(2).performClick();
		assertEquals(2, activity.mViewPager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertEquals(2, activity.currentPageDateIndex);

		// Robolectric records started intents instead of launching them, so getNextStartedActivity
		// shows where the button leads.
		activity.findViewById(R.id.searchButton).performClick();
		assertEquals(UniversalSearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sixDatesOrMoreScrollTheTabs() throws Exception {
		// Adds one active event nine days from today's local date; the test expects it to raise
		// the date count to six or more.
		SampleConference.load("A1").execSQL("INSERT INTO Events (eventId, title, eventDate, qmActive)"
				+ " VALUES ('E8', 'Late Session', date('now', 'localtime', '+9 days'), 1)");
		EventsPagerParentActivity activity = Robolectric.setupActivity(EventsPagerParentActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.fixed_tabs).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
		// The indicator layout also opens on today at page 1.
		assertEquals(1, activity.mViewPager.getCurrentItem());
	}
}
