/*
 * Runs one free-text search across events, speakers, exhibitors, attendees, documents and
 * sponsors, and shows the combined matches in a single header-row list. The text watcher forwards
 * each edit to the Filter from getSearchFilter. Its performFiltering queries each type in that
 * order, and its publishResults refills mAdapter on the UI thread. Event matches are limited to
 * the start and end dates of the current user's attendee category. A row click looks up the
 * clicked object in listOfItems and opens the detail component for its record type, and the scope
 * button is hidden.
 */
package com.dralatix.conference.search;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;

import com.dralatix.adapter.QMHeaderRowArrayAdapter;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.search.adapter.UniversalSearchHeaderRowAdapter;
import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Document;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.quickstart.model.Speaker;
import com.dralatix.quickstart.model.Sponsor;
import com.dralatix.quickstart.model.User;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import java.util.ArrayList;
import java.util.Iterator;

public class UniversalSearchActivity2 extends SearchActivity {
	
	private static final String TAG = UniversalSearchActivity2.class.getSimpleName();
    /**
     * Substrings matched against the user's attendee category in performFiltering; Internal names
     * the category row used when none of the others match.
     */
    public static final String PRO_AM = "proam";
    public static final String Internal = "internal";
    public static final String Tournament = "tournament";
    public static final String Entire_Week = "entire";
	
	private static final String HINT_SEARCH_EVENTS = "Search";

	private static final int SEARCH_EVENTS = 1;

	protected QMHeaderRowArrayAdapter mAdapter;
    /**
     * Same instance the adapter is constructed with in setupAdapters, which lets the click handler
     * index it by list position.
     */
    private ArrayList listOfItems = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

	@Override
	protected void onResume() {
		super.onResume();
		String filterText = mSearchEditText.getText().toString();
		if(!TextUtils.isEmpty(filterText)) {
		}
	}	


	@Override
	public void setupActionItems() {
		mSearchScopeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
        // The scope button gets an empty listener and is hidden, so no scope menu is shown.
        mSearchScopeButton.setVisibility(View.GONE);

	}


	@Override
	public void setupAdapters() {
        // A new list is created before the adapter, so listOfItems and the list handed to the
        // adapter start as the same object.
        listOfItems = new ArrayList();
        mAdapter = new UniversalSearchHeaderRowAdapter(this, R.layout.list_generic_header, 0, listOfItems, true, Object.class, mSearchListView);
        mSearchListView.setAdapter(mAdapter);
        // Installs the search Filter; the text watcher filters only once mAdapter and its filter
        // exist.
        mAdapter.setFilter(getSearchFilter());
        mSearchListView.setOnScrollListener(getHideKeyboardOnScrollListener());
	}

    @Override
    public AdapterView.OnItemClickListener getListItemClickListener() {
        AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in listOfItems, not the adapter, so both must hold the
                // same rows in the same order.
                Object qObj = listOfItems.get(position);
                if(qObj instanceof ActiveRecord){
                    ActiveRecord qActiveRecord = ((ActiveRecord)qObj);

                    Bundle bundle = new Bundle();
                    bundle.putLong("ID", id);
                    String detailComponent = "";
                    // Types are tested in this order and the first match wins. A record that is
                    // none of these, or a row that is not an ActiveRecord, leaves detailComponent
                    // empty, and nothing is launched.
                    if(qActiveRecord instanceof Event){
                        detailComponent = "EventDetails";
                    }else if(qActiveRecord instanceof Speaker){
                        detailComponent = "SpeakerDetails";
                    }else if(qActiveRecord instanceof Attendee){
                        detailComponent = "AttendeeDetails";
                    }else if(qActiveRecord instanceof Exhibitor){
                        detailComponent = "ExhibitorDetails";
                    }else if(qActiveRecord instanceof Document){
                        detailComponent = "DocumentDetails";
                    }else if(qActiveRecord instanceof Sponsor){
                        detailComponent = "SponsorDetails";
                    }
                    if(!TextUtils.isEmpty(detailComponent)){
                        launchDetailsActivity(bundle, detailComponent);
                    }
                }
            }
        };
        return onItemClick;
	}

	@Override
	protected void bindContents() {
		Bundle bundle = getIntent().getExtras();
		// Only SEARCH_EVENTS sets the hint here; any other index is stored in mCurrentState with
		// the hint unchanged.
		if(bundle != null && bundle.containsKey(QMBundleKeys.SEARCH_INDEX)) {
			int searchIndex = bundle.getInt(QMBundleKeys.SEARCH_INDEX);
			switch(searchIndex) {
				case SEARCH_EVENTS:
					mSearchEditText.setHint(HINT_SEARCH_EVENTS);
					break;
			}
			mCurrentState = searchIndex;
		} else {
			mSearchEditText.setHint(HINT_SEARCH_EVENTS);
			mCurrentState = SEARCH_EVENTS;
		}
	}

	@Override
	protected void styleViews() {
	}

    @Override
    protected TextWatcher getSearchListTextWatcher(){
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Each text change re-runs the filter; the null checks cover edits made before
                // setupAdapters has created the adapter or installed its filter.
                if (mAdapter != null) {
                	if(mAdapter.getFilter() != null) {
	                    mAdapter.getFilter().filter(s);
                	}
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

	@Override
	public String[] getAnalyticsParams() {
		String analyticsParam = "";
		String[] params = new String[] {analyticsParam};
		return params;
	}

    private Filter getSearchFilter() {
        final Filter filter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                    FilterResults results) {
                // The matches are copied before the adapter is cleared, then added back one by one
                // in query order (events, speakers, exhibitors, attendees, documents, sponsors),
                // so the list shows the types grouped in that order.
                ArrayList matchingResults = (ArrayList) results.values;

                ArrayList<Object> localMatchingResults = new ArrayList<Object>(matchingResults);

                mAdapter.clear();

                Iterator resultsIterator = localMatchingResults.iterator();

                while (resultsIterator.hasNext()) {
                    Object qObj = resultsIterator.next();

                    mAdapter.add(qObj);
                }
                mAdapter.notifyDataSetChanged();

                setListAdapter(mAdapter, "No Results Found.");
            }

            @Override
            protected FilterResults performFiltering(
                    CharSequence constraintIn) {
                // Runs on every filter pass, including blank text, and resolves the date range
                // used for the event query.
                Attendee attendee = new Attendee(User.getUserAttendeeId());
                String startDate = "";
                String endDate = "";

                // Event search is limited to the date range of the user's attendee category
                AttendeeCategory attendeeCategory;
                // The three matching branches each load the category row named by the attendee's
                // own category, and are tested in this order, so a category containing both
                // "proam" and "tournament" takes the first branch. A category containing none of
                // the three, such as "vip", uses the "internal" row's dates instead.
                if (attendee.getString("category").contains(PRO_AM)) {
                    attendeeCategory = new AttendeeCategory(attendee.getString("category"));
                    startDate = attendeeCategory.getString("startDate");
                    endDate = attendeeCategory.getString("endDate");
                }else if (attendee.getString("category").contains(Tournament)) {
                    attendeeCategory = new AttendeeCategory(attendee.getString("category"));
                    startDate = attendeeCategory.getString("startDate");
                    endDate = attendeeCategory.getString("endDate");
                }else if (attendee.getString("category").contains(Entire_Week)) {
                    attendeeCategory = new AttendeeCategory(attendee.getString("category"));
                    startDate = attendeeCategory.getString("startDate");
                    endDate = attendeeCategory.getString("endDate");
                }else {
                    attendeeCategory = new AttendeeCategory(Internal);
                    startDate = attendeeCategory.getString("startDate");
                    endDate = attendeeCategory.getString("endDate");

                }
                FilterResults results = new FilterResults();
                // Whitespace-only text such as "  " counts as blank and returns an empty list with
                // count 0, which clears the shown rows; otherwise the untrimmed text is passed to
                // every query.
                if (!TextUtils.isEmpty(constraintIn)
                && !TextUtils.isEmpty(constraintIn.toString().trim())) {
                    ArrayList<Object> searchListItems = new ArrayList();

                      // Only the event query is bounded by startDate and endDate; the other five
                      // match on text alone.
                      Cursor eventCursor = Event
                              .getEventsListFilterByTitle(constraintIn.toString(), startDate, endDate);
                      // Each type's cursor is turned into a list of model objects, and empty lists
                      // are skipped when merging.
                      ArrayList<Event> listOfEvents = Event.getEvents(eventCursor);
                      if (!listOfEvents.isEmpty()) {
                          searchListItems.addAll(listOfEvents);
                      }

                    Cursor speakerCursor = Speaker.getSpeakersListFilterByNameAndCompanies(constraintIn.toString());
                    ArrayList<Speaker> listOfSpeakers = Speaker.getSpeakers(speakerCursor);
                    if (!listOfSpeakers.isEmpty()) {
                        searchListItems.addAll(listOfSpeakers);
                    }


                    Cursor exhibitorsCursor = Exhibitor.getExhibitorsFilterByName(constraintIn.toString());
                    ArrayList<Exhibitor> listOfExhibitors = Exhibitor.getExhibitors(exhibitorsCursor);
                    if (!listOfExhibitors.isEmpty()) {
                        searchListItems.addAll(listOfExhibitors);
                    }


                    Cursor attendeeCursor = Attendee.getAttendeesListFilterByNameCompany(constraintIn.toString());
                    ArrayList<Attendee> listOfAttendees = Attendee.getAttendees(attendeeCursor);
                    if (!listOfAttendees.isEmpty()) {
                        searchListItems.addAll(listOfAttendees);
                    }

                    Cursor documentsCursor = Document.getDocumentsFilterByName(constraintIn.toString());
                    ArrayList<Document> listOfDocuments = Document.getDocuments(documentsCursor);
                    if (!listOfDocuments.isEmpty()) {
                        searchListItems.addAll(listOfDocuments);
                    }

                    Cursor sponsorsCursor = Sponsor.getSponsorsListFilterByName(constraintIn.toString());
                    ArrayList<Sponsor> listOfSponsors = Sponsor.getSponsors(sponsorsCursor);
                    if (!listOfSponsors.isEmpty()) {
                        searchListItems.addAll(listOfSponsors);
                    }

                    // Both branches set results.values to a list, so the copy in publishResults
                    // never receives null.
                    results.values = searchListItems;
                    results.count = searchListItems.size();
                } else {
                    results.values = new ArrayList();
                    results.count = 0;
                }
                return results;
            }

        };
        return filter;
    }



}
