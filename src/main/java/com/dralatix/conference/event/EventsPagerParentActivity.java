/*
 * Builds a pager of event dates. bindContents picks a start and end date from the attendee's
 * category, copies the distinct event dates in that range into eventDates, and backs a ViewPager
 * with one EventPagerFragment per date. Two tab strips are wired to the same pager, and only one
 * is left visible. Which one depends on how many dates a separate query by track name returns.
 * onCreate must call setupActivity before bindContents, because bindContents uses the views that
 * setupActivity looks up. On each page change the index is stored and the page's date is reported
 * to analytics.
 */
package com.dralatix.conference.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.common.DateTimeExtensions;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.search.UniversalSearchActivity;
import com.dralatix.qmactivity.QMFragmentActivity;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.User;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;
import com.viewpagerindicator.swipey.FixedTabsView;
import com.viewpagerindicator.swipey.SwipeyTabButton;
import com.viewpagerindicator.swipey.SwipeyTabsView;
import com.viewpagerindicator.swipey.TabsAdapter;
import com.viewpagerindicator.swipey.ViewPagerTabButton;

public class EventsPagerParentActivity extends QMFragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index into eventDates of the selected page, updated only by onPageSelected.
     */
    protected int currentPageDateIndex = 0;
    protected DatesPagerAdapter mPagerAdapter;
    protected ViewPager mViewPager;
    protected SwipeyTabsView mIndicator;
    protected SwipeyTabIndicatorAdapter mTabsIndicatorAdapter;
    protected String[] eventDates;
    protected String mTrackName;
    /**
     * Read from the launching intent, defaulting to false when the extra is absent.
     */
    protected boolean mLinkFromTracks = false;
    private FixedTabsView mFixedTabs;
    private TabsAdapter mFixedTabsAdapter;
    //Category
    public static final String PRO_AM = "proam";
    /**
     * The category constants are matched as substrings of the attendee's category, not compared
     * for equality.
     */
    public static final String Entire_Week = "entire";
    public static final String Internal = "internal";
    public static final String Tournament = "tournament";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().getExtras() != null){
            mTrackName = getIntent().getExtras().getString(QMBundleKeys.EVENT_TRACKS_TRACK_ID);
            // Both extras stay at their defaults (null track, false) when the intent carries no
            // extras bundle.
            mLinkFromTracks = getIntent().getExtras().getBoolean(QMBundleKeys.TABLE_FIELD, false);
        }
        setContentView(R.layout.events_pager);
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected void setupActivity() {
        super.setupActivity();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mFixedTabs = (FixedTabsView) findViewById(R.id.fixed_tabs);
        mIndicator = (SwipeyTabsView) findViewById(R.id.indicator);
        mFixedTabs.setOnPageChangeListener(this);
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    protected void styleViews() {

    }

    @Override
    protected void bindContents() {

        // The first three branches below all read the date range of the attendee's own category
        // record. Any category containing none of the three substrings falls back to the range of
        // the "internal" category. For example, "proam_guest" uses its own record, while "vip"
        // uses the "internal" range.
        Attendee attendee = new Attendee(User.getUserAttendeeId());
        Cursor groupedDatesCursor = null;
        // Date range depends on the attendee's category
        if(attendee.getString("category").contains(PRO_AM)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            groupedDatesCursor = Event.getAllDates("",startDate,endDate);
        }else if(attendee.getString("category").contains(Tournament)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            groupedDatesCursor = Event.getAllDates("",startDate,endDate);
        }else if(attendee.getString("category").contains(Entire_Week)){
            AttendeeCategory attendeeCategory = new AttendeeCategory(attendee.getString("category"));
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            groupedDatesCursor = Event.getAllDates("",startDate,endDate);
        }else{
            AttendeeCategory attendeeCategory = new AttendeeCategory(Internal);
            String startDate = attendeeCategory.getString("startDate");
            String endDate = attendeeCategory.getString("endDate");
            groupedDatesCursor = Event.getAllDates("",startDate,endDate);
        }
        

        // Copies one date string per cursor row, so the cursor can be closed. After that the pager
        // and tabs depend only on this array.
        eventDates = new String[groupedDatesCursor.getCount()];
        for (int i = 0; i < eventDates.length; i++) {
            Event qEvent = new Event(groupedDatesCursor, i);
            eventDates[i] = qEvent.getString("eventDate");
        }
        groupedDatesCursor.close();

        // The adapters read eventDates, so they are created only after the array is filled.
        mPagerAdapter = new DatesPagerAdapter(getSupportFragmentManager(), qComponent);
        mViewPager.setAdapter(mPagerAdapter);
        mTabsIndicatorAdapter = new SwipeyTabIndicatorAdapter(this);
        mIndicator.setAdapter(mTabsIndicatorAdapter);

        mFixedTabsAdapter = new FixedTabsAdapter(this);
        mFixedTabs.setAdapter(mFixedTabsAdapter);
        
        // This count comes from a query on mTrackName alone, not from the category date range, so
        // it can differ from eventDates.length.
        Cursor trackDatesCursor = Event.getAllDates(mTrackName);
        // With fewer than six dates the fixed strip is shown; otherwise the swipey strip is used.
        // For example, five dates give fixed tabs and six give swipey tabs. The visibility set
        // here decides which strip is synced in the loop below.
        if (trackDatesCursor.getCount() < 6) {
            mFixedTabs.setVisibility(View.VISIBLE);
            mFixedTabs.setViewPager(mViewPager);
            mIndicator.setVisibility(View.GONE);
        } else {
            mFixedTabs.setVisibility(View.GONE);
            mIndicator.setViewPager(mViewPager);
            mIndicator.setVisibility(View.VISIBLE);
        }
        trackDatesCursor.close();

        // Today's date is matched to a page by exact string equality. It is found only if
        // getCurrentDateString uses the same format as the eventDate column. With no match, the
        // first page is shown.
        String currentDateString = DateTimeExtensions.getCurrentDateString();
        boolean currentDateSet = false;
        for (int i = 0; i < eventDates.length; i++) {
            if (eventDates[i].equals(currentDateString)) {
                mViewPager.setCurrentItem(i);
                if (mIndicator.getVisibility() == View.VISIBLE) {
                    mIndicator.setTabPosition(i);
                } else {
                    mFixedTabs.onPageSelected(i);
                }
                currentDateSet = true;
                break;
            }
        }
        if (!currentDateSet) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void launchSearchView() {
        //Start search activity
        if (TextUtils.isEmpty(qComponent.extra)) {
            // Search opens only when the component's extra is empty, and it opens without a
            // transition animation.
            Intent i = new Intent(this, UniversalSearchActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
    }

    @Override
    public void onRightMiddleBarButtonClick(Context context, String title) {
        launchSearchView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // eventDates[position] is reported as the page label; position comes from the pager, whose
        // page count equals eventDates.length.
        currentPageDateIndex = position;
        reportAnalytics("", eventDates[currentPageDateIndex]);
    }

    /**
     * Supplies the swipey strip's tab views, each labelled with its date formatted as "EEE, MMM
     * d".
     */
    protected class SwipeyTabIndicatorAdapter implements TabsAdapter {
        private Activity mContext;

        public SwipeyTabIndicatorAdapter(Activity ctx) {
            mContext = ctx;
        }

        @Override
        public View getView(final int position) {
            final SwipeyTabButton tab = (SwipeyTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_button_swipey, null);
            // A position past the end of eventDates gets an unlabelled tab instead of throwing.
            if (position < eventDates.length) {
                tab.setText(DateTimeExtensions.formatDateString(eventDates[position], "EEE, MMM d"));
            }
            return tab;
        }

    }

    /**
     * Same labelling as SwipeyTabIndicatorAdapter, but it inflates the fixed-tab layout.
     */
    private class FixedTabsAdapter implements TabsAdapter {

        private Activity mContext;

        public FixedTabsAdapter(Activity ctx) {
            mContext = ctx;
        }

        @Override
        public View getView(final int position) {
            final ViewPagerTabButton tab = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed, null);
            if (position < eventDates.length) {
                tab.setText(DateTimeExtensions.formatDateString(eventDates[position], "EEE, MMM d"));
            }
            return tab;
        }

    }

    /**
     * One page per entry in eventDates. Each page is built from the component type, that page's
     * date string and the track name taken from the intent.
     */
    private class DatesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Shadows the activity's qComponent with the instance passed at construction.
         */
        private QMComponent qComponent;

        public DatesPagerAdapter(FragmentManager fm, QMComponent qComponent) {
            super(fm);
            this.qComponent = qComponent;
        }

        @Override
        public int getCount() {
            return eventDates.length;
        }

        @Override
        public Fragment getItem(int position) {
            return EventPagerFragment.newInstance(qComponent.type, eventDates[position], mTrackName);
        }
    }
}
