/*
 * Checks the tabbed event list against the sample conference for attendee A1. There are four date
 * tabs, and the first is selected at start with its events listed. A tab click swaps the list to
 * that date's events, in display order.
 */
package com.dralatix.conference.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.SampleConference;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventsTabActivityTest {

	/**
	 * Builds every row through the adapter rather than reading the list's children, so rows off
	 * screen count too; the result is the list's toString, such as "[A, B]".
	 */
	private static String titles(ListView list) {
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.eventRowTitle)).getText().toString());
		}
		return titles.toString();
	}

	@Test
	public void aTabADateListingThatDatesEvents() throws Exception {
		SampleConference.load("A1");
		EventsTabActivity activity = Robolectric.setupActivity(EventsTabActivity.class);
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
		ListView list = (ListView) activity.findViewById(R.id.listView);

		assertEquals(4, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());
		// The first date holds a single event.
		assertEquals("[Welcome Breakfast]", titles(list));

		tabs.getChildAt(1).performClick();
		assertTrue(tabs.getChildAt(1).isSelected());
		// The titles must come in the order the list shows them for the second date.
		assertEquals("[Opening Keynote, Data Workshop, Evening Reception]", titles(list));
	}
}
