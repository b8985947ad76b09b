/*
 * Lists the events running now or starting within the next plusMins minutes, limited to the date
 * range of the attendee's category. getEvents chooses that range with the same substring rules as
 * the event pager. bindListViewContents runs the query again on every call: the first call creates
 * the adapter along with its empty-list title and subtext, and later calls swap in the new cursor.
 * The cursor held in mCursor is closed when the activity is destroyed.
 */
package com.dralatix.conference.event;

import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.quickstart.localization.LocalizedString;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.User;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class WhatsOnNowActivity extends ParentActivity {
    private static final String TAG = WhatsOnNowActivity.class.getSimpleName();
    //Category
    public static final String PRO_AM = "proam";
    public static final String Entire_Week = "entire";
    public static final String Internal = "internal";
    public static final String Tournament = "tournament";

    private EventRowCursorAdapter mEventAdapter;

    /**
     * Always the most recent cursor from getEvents, since each bind replaces it.
     */
    private Cursor mCursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);

        setupActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRowContentView(R.layout.events_row);
    }

    private Cursor getEvents() {

        // Window length in minutes, 119 by default. A "PlusTimeInterval" argument of "60" gives
        // 60. A missing, null or non-numeric argument leaves 119, because every exception is
        // caught.
        int plusMins = 119;
        try {
            plusMins = Integer.parseInt(qComponent.getArgument("PlusTimeInterval"));
        } catch (Exception e) {
        }
        // As in the pager, the three matching branches query with the attendee's own category
        // range. Any other category uses the "internal" category's range.
        Attendee attendee = new Attendee(User.getUserAttendeeId());
        Cursor eventsCursor = null;
        // Date range depends on the attendee's category
        if(attendee.getString("category").contains(PRO_AM)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            eventsCursor = Event.getEventsWhatsOnNow(plusMins, startDate, endDate);
        }else if(attendee.getString("category").contains(Tournament)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            eventsCursor = Event.getEventsWhatsOnNow(plusMins, startDate, endDate);
        }else if(attendee.getString("category").contains(Entire_Week)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            eventsCursor = Event.getEventsWhatsOnNow(plusMins, startDate, endDate);
        }else{
            AttendeeCategory attendeeCategory = new AttendeeCategory(Internal);
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            eventsCursor = Event.getEventsWhatsOnNow(plusMins, startDate, endDate);
        }
        
        return eventsCursor;
    }

    @Override
    protected void bindListViewContents(int layout) {
        mCursor = getEvents();
        // The adapter and empty-state texts are set only once. A later bind, such as one following
        // onResume, only hands the adapter the fresh cursor.
        if (mEventAdapter == null) {
            String title = LocalizedString.getString(this, "", R.string.WhatsOn_emptyMessage);
            String subtext = LocalizedString.getString(this, "", R.string.WhatsOn_emptySubtext);
            mEventAdapter = new EventRowCursorAdapter(this, mCursor, layout);
            setListAdapter(mEventAdapter, R.drawable.bg_whats_on, title, subtext);
        } else {
            mEventAdapter.changeCursor(mCursor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCursor.close();
    }

}
