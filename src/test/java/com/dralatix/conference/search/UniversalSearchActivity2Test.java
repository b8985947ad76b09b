/*
 * Exercises UniversalSearchActivity2 under Robolectric against sample conference A1. It types into
 * the search field, waits until the adapter reaches the expected count, and then renders every row
 * to read its header and its text. It checks that results are grouped by type under headers. It
 * also checks that clicking a speaker row starts SpeakerDetailsActivity with that row's id in the
 * "ID" extra, and that a query with no matches shows the empty text.
 */
package com.dralatix.conference.search;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.SampleConference;
import com.dralatix.conference.speaker.details.SpeakerDetailsActivity;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniversalSearchActivity2Test {

	@Test
	public void matchesOfEachTypeUnderTheirHeaders() throws Exception {
		// Loading before setupActivity means the activity starts against the rows of sample A1.
		SampleConference.load("A1");
		UniversalSearchActivity2 activity = Robolectric.setupActivity(UniversalSearchActivity2.class);
		final ListView list = activity.mSearchListView;
		assertEquals("Search", activity.mSearchEditText.getHint().toString());

		activity.mSearchEditText.setText("b");
		// The count is polled through idleUntil rather than read straight after setText, because
		// the filtered rows arrive after the text change.
		SampleConference.idleUntil(() -> list.getAdapter().getCount() == 4);
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as convertView builds a fresh row every time, so one row's header
			// visibility cannot carry over to the next.
			View row = list.getAdapter().getView(i, null, list);
			TextView header = (TextView) row.findViewById(R.id.headerTextView);
			// Only the first row of each group shows its header, so only that row gets a "Type: "
			// prefix; the second speaker row prints its name alone.
			rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + ": " : "")
					+ ((TextView) row.findViewById(R.id.rowTextView)).getText());
		}
		assertEquals("[Events: Welcome Breakfast, Speakers: Tom Baker, Nina Brooks, Attendees: Bob Stone]", rows.toString());

		// Position 2 is the second speaker row, after the event row and the first speaker, and the
		// test expects its id, 3, in the "ID" extra.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(SpeakerDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(3, details.getLongExtra("ID", -1));

		// "zzz" matches nothing in the sample, so the adapter drains to zero and the empty-text
		// view must become visible.
		activity.mSearchEditText.setText("zzz");
		SampleConference.idleUntil(() -> list.getAdapter().getCount() == 0);
		TextView empty = (TextView) activity.findViewById(R.id.searchEmptyText);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("No Results Found.", empty.getText().toString());
	}
}
