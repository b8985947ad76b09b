/*
 * Tests the speaker details screen and SpeakerRowCursorAdapter under Robolectric with sample A1.
 * open() starts the details activity for a speaker id, and text() reads a TextView by id. The
 * first test checks the speaker's fields, the events listed for the speaker, and the bio loaded
 * into the WebView, or the no-bio string when the speaker has none. The second test builds the row
 * adapter over speakers sorted by name and checks the letter headers, switching the search type
 * and hiding the headers.
 */
package com.dralatix.conference.speaker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.SampleConference;
import com.dralatix.conference.speaker.adapter.SpeakerRowCursorAdapter;
import com.dralatix.conference.speaker.details.SpeakerDetailsActivity;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.Speaker;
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
public class SpeakerDetailsActivityTest {

	/**
	 * Puts the id as a long "ID" extra, the same key and type the search tests read from the
	 * started intent, and runs the full lifecycle through setup().
	 */
	private static SpeakerDetailsActivity open(long id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerDetailsActivity.class).putExtra("ID", id);
		return Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup().get();
	}

	private static String text(View parent, int id) {
		// The view with this id must exist and be a TextView; a missing id throws a
		// NullPointerException here.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void theSpeakerAndAllTheirEventsInTheWindow() throws Exception {
		SampleConference.load("A1");
		SpeakerDetailsActivity activity = open(1);
		assertEquals("Maria Alvarez", text(activity.getWindow().getDecorView(), R.id.speakerDetailsName));
		assertEquals("Chief Data Officer", text(activity.getWindow().getDecorView(), R.id.speakerDetailsTitle));
		assertEquals("Acme Robotics", text(activity.getWindow().getDecorView(), R.id.speakerDetailsCompany));
		assertEquals("maria@example.com", text(activity.getWindow().getDecorView(), R.id.speakerDetailsEmail));
		assertEquals("Events", text(activity.getWindow().getDecorView(), R.id.headerTextView));

		// two events today; the third is past the attendee's window
		ListAdapter events = ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter();
		// The list has header views, so ListView wraps the adapter in a HeaderViewListAdapter;
		// unwrapping it means the count of 2 excludes the header rows.
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < events.getCount(); i++) {
			// Each title is read back through an Event built from the row id, so the check is
			// against database rows rather than the rendered views.
			titles.add(new Event(events.getItemId(i)).getString(Event.Title));
		}
		assertEquals("[Opening Keynote, Data Workshop]", titles.toString());

		WebView bio = (WebView) activity.findViewById(R.id.descriptionWebView);
		// Only the end of the loaded data is compared, since the bio may be preceded by other
		// markup. Speaker 2 has no bio, so the activity loads the no-bio string in its place,
		// which is compared in full.
		assertEquals(true, shadowOf(bio).getLastLoadDataWithBaseURL().data.endsWith("<p>Maria leads the data team at Acme Robotics.</p>"));
		bio = (WebView) open(2).findViewById(R.id.descriptionWebView);
		assertEquals(activity.getString(R.string.speakerDetails_NoBio), shadowOf(bio).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void speakerRowsGroupUnderHeadersAndFilterByNameOrCompany() throws Exception {
		SampleConference.load("A1");
		// A bare ListView only serves as the parent that the adapter's rows are inflated against.
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		SpeakerRowCursorAdapter adapter = new SpeakerRowCursorAdapter(RuntimeEnvironment.getApplication(),
				Speaker.getSpeakersListSortedByName(), R.layout.speakers_row, list);
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
			// The row's first child is its header TextView, visible only on the first row of each
			// initial letter, so "A" and "B" each appear once and the third row has no prefix.
			TextView header = (TextView) row.getChildAt(0);
			rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + ": " : "") + text(row, R.id.speakerRowName));
		}
		assertEquals("[A: Maria Alvarez, B: Tom Baker, Nina Brooks]", rows.toString());

		// With the default search type, "nin" matches one speaker by name. After setSearchType(1),
		// the same text matches nothing while "glob" finds a speaker, so type 1 searches a
		// different field.
		assertEquals(1, adapter.runQueryOnBackgroundThread("nin").getCount());
		adapter.setSearchType(1);
		assertEquals(0, adapter.runQueryOnBackgroundThread("nin").getCount());
		assertEquals("Tom Baker", Speaker.getSpeakers(adapter.runQueryOnBackgroundThread("glob")).get(0).getDisplayName());

		// With headers off, even the first row, which starts group A, has its header set to GONE,
		// so the header takes no space.
		adapter.setShowHeaders(false);
		assertEquals(View.GONE, ((ViewGroup) adapter.getView(0, null, list)).getChildAt(0).getVisibility());
	}
}
