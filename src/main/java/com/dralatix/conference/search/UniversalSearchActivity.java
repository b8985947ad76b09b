/*
 * Lets the user search one content type at a time (events, speakers, attendees, exhibitors or
 * sponsors) in a list driven by one of five cursor adapters. setupAdapters builds all five
 * adapters over managed cursors and makes the events adapter current. onCreate then picks the
 * scope from the launching intent, and the scope button's quick-action menu switches the scope
 * later. mCurrentState selects the hint, the row click listener and the analytics label, while
 * mCurrentAdapter holds the adapter being filtered, so the two must change together. onResume
 * re-applies any typed text to the current adapter's filter.
 */
package com.dralatix.conference.search;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendee.adapter.AttendeeRowCursorAdapter2;
import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.conference.exhibitor.ExhibitorsActivityWithLogo;
import com.dralatix.conference.exhibitor.adapter.ExhibitorRowCursorAdapter;
import com.dralatix.conference.speaker.adapter.SpeakerRowCursorAdapter;
import com.dralatix.conference.sponsor.SponsorsActivity;
import com.dralatix.conference.sponsor.adapter.SponsorRowCursorAdapter;
import com.dralatix.qmactivity.QMActivity;
import com.dralatix.quickaction.ActionItem;
import com.dralatix.quickaction.QuickAction;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.quickstart.model.Message;
import com.dralatix.quickstart.model.Speaker;
import com.dralatix.quickstart.model.Sponsor;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class UniversalSearchActivity extends SearchActivity {
	
	private static final String TAG = UniversalSearchActivity.class.getSimpleName();

	private static final String HINT_SEARCH_EVENTS = "Search Events";
	private static final String HINT_SEARCH_SPEAKERS = "Search Speakers";
	private static final String HINT_SEARCH_ATTENDEES = "Search Attendees";
	private static final String HINT_SEARCH_EXHIBITORS = "Search Exhibitors";
	private static final String HINT_SEARCH_SPONSORS = "Search Sponsors";

	/**
	 * Scope codes stored in mCurrentState and read from the SEARCH_INDEX intent extra; the same
	 * numbers drive the switches in onCreate, getListItemClickListener and getAnalyticsParams.
	 */
	private static final int SEARCH_EVENTS = 1;
	private static final int SEARCH_SPEAKERS = 2;
	private static final int SEARCH_ATTENDEES = 3;
	private static final int SEARCH_EXHIBITORS = 4;
	private static final int SEARCH_SPONSORS = 5;

	/**
	 * One adapter per scope, each built once in setupAdapters; mCurrentAdapter points at one of
	 * them.
	 */
	protected EventRowCursorAdapter eventRowAdapter;
	protected SpeakerRowCursorAdapter speakerRowAdapter;
	protected AttendeeRowCursorAdapter2 attendeeRowAdapter;
	protected ExhibitorRowCursorAdapter exhibitorRowAdapter;
	protected SponsorRowCursorAdapter sponsorRowAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// The adapter fields must already be built by setupAdapters when this runs, or a null
		// adapter is installed. An index outside 1 to 5, such as 7, matches no case: the hint and
		// mCurrentAdapter stay as they were and mCurrentState becomes 7. Clicks then fall to the
		// events listener, and analytics report an empty label.
		if(bundle != null && bundle.containsKey(QMBundleKeys.SEARCH_INDEX)) {
			int searchIndex = bundle.getInt(QMBundleKeys.SEARCH_INDEX);
			switch(searchIndex) {
				case SEARCH_EVENTS:
					mSearchEditText.setHint(HINT_SEARCH_EVENTS);
					mCurrentAdapter = eventRowAdapter;
					break;
				case SEARCH_SPEAKERS:
					mSearchEditText.setHint(HINT_SEARCH_SPEAKERS);
					mCurrentAdapter = speakerRowAdapter;
					break;
				case SEARCH_ATTENDEES:
					mSearchEditText.setHint(HINT_SEARCH_ATTENDEES);
					mCurrentAdapter = attendeeRowAdapter;
					break;
				case SEARCH_EXHIBITORS:
					mSearchEditText.setHint(HINT_SEARCH_EXHIBITORS);
					mCurrentAdapter = exhibitorRowAdapter;
					break;
				case SEARCH_SPONSORS:
					mSearchEditText.setHint(HINT_SEARCH_SPONSORS);
					mCurrentAdapter = sponsorRowAdapter;
					break;
			}
			mCurrentState = searchIndex;
			mSearchListView.setAdapter(mCurrentAdapter);
		} else {
			mSearchEditText.setHint(HINT_SEARCH_EVENTS);
			mCurrentState = SEARCH_EVENTS;
		}
	}

	/**
	 * Overriding the onResume to trigger the filter based on the updated
	 * matching dataset
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String filterText = mSearchEditText.getText().toString();
		// Skipped for empty text; mCurrentAdapter must be non-null here because its filter is
		// taken directly.
		if(!TextUtils.isEmpty(filterText)) {
			mCurrentAdapter.getFilter().filter(filterText);
		}
	}	

	@Override
	protected void bindContents() {

	}

	@Override
	protected void styleViews() {

	}

	@Override
	public void setupActionItems() {
		mSearchScopeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new menu is built on every tap and stored in currentQuickActionBar so the item
				// listeners from buildActionItem can dismiss it.
				final QuickAction quickAction = new QuickAction(v);
				currentQuickActionBar = quickAction;
				
				// Events, speakers and attendees are always offered; sponsors and exhibitors only
				// when their activities are among the configured components, and in that order.
				quickAction.addActionItem(buildActionItem("Search Events Schedules", HINT_SEARCH_EVENTS, SEARCH_EVENTS, eventRowAdapter));
				quickAction.addActionItem(buildActionItem("Speakers", HINT_SEARCH_SPEAKERS, SEARCH_SPEAKERS, speakerRowAdapter));
				quickAction.addActionItem(buildActionItem("Attendees", HINT_SEARCH_ATTENDEES, SEARCH_ATTENDEES, attendeeRowAdapter));
				if(Globals.componentsContain(SponsorsActivity.class)) {
					quickAction.addActionItem(buildActionItem("Sponsors", HINT_SEARCH_SPONSORS, SEARCH_SPONSORS, sponsorRowAdapter));
				}
				if(Globals.componentsContain(ExhibitorsActivityWithLogo.class)) {
					quickAction.addActionItem(buildActionItem("Exhibitors", HINT_SEARCH_EXHIBITORS, SEARCH_EXHIBITORS, exhibitorRowAdapter));
				}

				quickAction.show();
			}
		});

	}

	/**
	 * Returns a menu item whose listener switches the whole search scope; the hint, state and
	 * adapter it applies are captured from the arguments when the item is built.
	 */
	private ActionItem buildActionItem(String textItem, final String searchHint, final int searchState, final QMCursorAdapter adapter) {
		ActionItem actionItem = new ActionItem();
		actionItem.setTitle(textItem);
		actionItem.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mSearchEditText.setHint(searchHint);
				currentQuickActionBar.dismiss();
				// mCurrentState is set before getListItemClickListener and getAnalyticsParams are
				// called below, since both switch on it; in the reverse order the list would open
				// details for the previous scope and analytics would report the old label.
				mCurrentState = searchState;
				mCurrentAdapter = adapter;
				// Cleared after the switch, so the box's watcher shows the new scope's rows.
				mSearchEditText.setText("");
				mSearchListView.setOnItemClickListener(getListItemClickListener());
				reportAnalytics("SearchListingView", getAnalyticsParams());
			}
		});
		return actionItem;
	}

	@Override
	public void setupAdapters() {
		// Each cursor is handed to startManagingCursor so the activity deactivates, requeries and
		// closes it along with its own lifecycle.
		Cursor eventCursor = Event.getEventsList();
		startManagingCursor(eventCursor);	
		eventRowAdapter = new EventRowCursorAdapter(this, eventCursor, R.layout.events_row);
		eventRowAdapter.setSearchType(0);
		eventRowAdapter.setShowDate(true);

		Cursor speakerCursor = Speaker.getSpeakersListSortedByName();
		startManagingCursor(speakerCursor);	
		speakerRowAdapter = new SpeakerRowCursorAdapter(this, speakerCursor, R.layout.speakers_row, mSearchListView);

		Cursor attendeesCursor = Attendee.getAttendeesListSortBy(null);
		startManagingCursor(attendeesCursor); 
		attendeeRowAdapter = new AttendeeRowCursorAdapter2(this, attendeesCursor, R.layout.attendees_row_with_messaging, true, QMActivity.hasDetailsComponent("AttendeeDetails"), Message.isComponentEnabled());

		Cursor exhibitorsCursor = Exhibitor.getExhibitorsListSortedByCompany();
		startManagingCursor(exhibitorsCursor);
		exhibitorRowAdapter = new ExhibitorRowCursorAdapter(this, exhibitorsCursor, R.layout.exhibitor_row, 1, QMActivity.hasDetailsComponent("ExhibitorDetails"));

		Cursor sponsorCursor = Sponsor.getSponsorsBySponsorType();
		startManagingCursor(sponsorCursor);
		sponsorRowAdapter = new SponsorRowCursorAdapter(this, sponsorCursor, R.layout.sponsors_row, true, true);

		// Events is the default scope, matching onCreate's fallback when no SEARCH_INDEX extra is
		// given.
		mCurrentAdapter = eventRowAdapter;
	}

	@Override
	public AdapterView.OnItemClickListener getListItemClickListener() {		
		AdapterView.OnItemClickListener onItemClick = null;
		switch(mCurrentState) {
			case SEARCH_EVENTS:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
						// Events also pass the record's eventId column and set showAddToSchedule
						// to false in the details bundle.
						Event event = new Event(id);
						if(event != null) {
							Bundle eventBundle = new Bundle();
							eventBundle.putLong("ID", id);
							eventBundle.putString(QMBundleKeys.EVENT_ID, event.getString("eventId"));
							eventBundle.putBoolean("showAddToSchedule", false);
							launchDetailsActivity(eventBundle, "EventDetails");
						}
					}
				}; break;
			case SEARCH_SPEAKERS:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle eventBundle = new Bundle();
						eventBundle.putLong("ID", id);
						launchDetailsActivity(eventBundle, "SpeakerDetails");
					}
				}; break;
			case SEARCH_ATTENDEES:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle eventBundle = new Bundle();
						eventBundle.putLong("ID", id);
						launchDetailsActivity(eventBundle, "AttendeeDetails");
					}
				}; break;
			case SEARCH_EXHIBITORS:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle eventBundle = new Bundle();
						eventBundle.putLong("ID", id);
						launchDetailsActivity(eventBundle, "ExhibitorDetails");
					}
				}; break;
			case SEARCH_SPONSORS:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle eventBundle = new Bundle();
						eventBundle.putLong("ID", id);
						launchDetailsActivity(eventBundle, "SponsorDetails");
					}
				}; break;
			// Any unknown state opens event details, the same as SEARCH_EVENTS.
			default:
				onItemClick = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
						Event event = new Event(id);
						if(event != null) {
							Bundle eventBundle = new Bundle();
							eventBundle.putLong("ID", id);
							eventBundle.putString(QMBundleKeys.EVENT_ID, event.getString("eventId"));
							eventBundle.putBoolean("showAddToSchedule", false);
							launchDetailsActivity(eventBundle, "EventDetails");
						}
					}
				}; break;
		}
		return onItemClick;
	}

	@Override
	public String[] getAnalyticsParams() {
		String analyticsParam = "";
		switch(mCurrentState) {
			case SEARCH_EVENTS:
				analyticsParam = "events"; break;
			case SEARCH_SPEAKERS:
				analyticsParam = "speakers"; break;
			case SEARCH_ATTENDEES:
				analyticsParam = "attendees"; break;
			case SEARCH_EXHIBITORS:
				analyticsParam = "exhibitors"; break;
			case SEARCH_SPONSORS:
				analyticsParam = "sponsors"; break;
		}
		String[] params = new String[] {analyticsParam};
		return params;
	}

}
