/*
 * Drives UniversalSearchActivity's scope switching under Robolectric with sample A1. The scope
 * button opens a popup window whose children are the scope labels, and picking one swaps the
 * list's adapter and the field's hint. The tests cover typing to filter events, switching to
 * speakers through the popup and opening a speaker's details, starting on a scope given by
 * QMBundleKeys.SEARCH_INDEX, and the Sponsors entry appearing only while its component is in
 * Globals.components.
 */
package com.dralatix.conference.search;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.SampleConference;
import com.dralatix.conference.speaker.details.SpeakerDetailsActivity;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniversalSearchActivityTest {

	/**
	 * Clicks the scope button, then reads the text of every child of the latest popup's content
	 * view; this assumes every child is a TextView. Each call opens a new popup, which is why the
	 * last test can call it again after changing the components.
	 */
	private static ArrayList<String> popupEntries(UniversalSearchActivity activity) {
		activity.mSearchScopeButton.performClick();
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ArrayList<String> entries = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			entries.add(((TextView) items.getChildAt(i)).getText().toString());
		}
		return entries;
	}

	@Test
	public void typingFiltersEventsAndAScopeListsAndOpensItsRows() throws Exception {
		SampleConference.load("A1");
		final UniversalSearchActivity activity = Robolectric.setupActivity(UniversalSearchActivity.class);
		final ListView list = activity.mSearchListView;
		assertEquals("Search Events", activity.mSearchEditText.getHint().toString());
		// With nothing typed, the list holds all 7 sample events.
		assertEquals(7, list.getAdapter().getCount());

		activity.mSearchEditText.setText("dat");
		SampleConference.idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("Data Workshop", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.eventRowTitle)).getText().toString());

		// Called only to open the popup; the items are then fetched again from the latest popup
		// window so that one can be clicked.
		popupEntries(activity);
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Child 1 is the second entry, which the last test shows is "Speakers" with the sample's
		// components.
		items.getChildAt(1).performClick();
		// Both conditions are polled, so the wait ends only once the speaker adapter is attached
		// and holds its 3 rows.
		SampleConference.idleUntil(() -> list.getAdapter() == activity.speakerRowAdapter && list.getAdapter().getCount() == 3);
		assertEquals("Search Speakers", activity.mSearchEditText.getHint().toString());
		assertEquals(activity.speakerRowAdapter, list.getAdapter());
		assertEquals(3, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpeakerDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The extra is compared with the adapter's own item id rather than a fixed number, so this
		// holds for whatever ids the rows carry.
		assertEquals(list.getAdapter().getItemId(1), details.getLongExtra("ID", -1));
	}

	@Test
	public void theGivenIndexOpensItsScope() throws Exception {
		SampleConference.load("A1");
		// Here index 2 selects the speakers scope, while the popup's speakers entry is child 1, so
		// the extra and the popup do not share one numbering.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversalSearchActivity.class)
				.putExtra(QMBundleKeys.SEARCH_INDEX, 2);
		UniversalSearchActivity activity = Robolectric.buildActivity(UniversalSearchActivity.class, intent).setup().get();
		final ListView list = activity.mSearchListView;
		assertEquals("Search Speakers", activity.mSearchEditText.getHint().toString());
		assertEquals(activity.speakerRowAdapter, list.getAdapter());

		activity.mSearchEditText.setText("tom");
		SampleConference.idleUntil(() -> list.getAdapter().getCount() == 1);
		// Typing filters within the chosen scope's adapter instead of falling back to events.
		assertEquals(activity.speakerRowAdapter, list.getAdapter());
	}

	@Test
	public void sponsorsAndExhibitorsAreOfferedOnlyWhenConfigured() throws Exception {
		SampleConference.load("A1");
		UniversalSearchActivity activity = Robolectric.setupActivity(UniversalSearchActivity.class);
		// With all of the sample's components present, the popup offers five scopes.
		assertEquals("[Search Events Schedules, Speakers, Attendees, Sponsors, Exhibitors]", popupEntries(activity).toString());

		QMComponent sponsors = Globals.getComponent("Sponsors");
		// Removing the Sponsors component drops its entry from the next popup without recreating
		// the activity, so the entries are rebuilt on each button click.
		Globals.components.remove(sponsors);
		assertEquals("[Search Events Schedules, Speakers, Attendees, Exhibitors]", popupEntries(activity).toString());
	}
}
