/*
 * Shows one speaker's details (name, title, company, email, HTML bio and large photo) above a list
 * of that speaker's events, limited to the date range of the current user's attendee category.
 * onCreate loads the Speaker from the "ID" extra into mDetailObject. setupActivity must run before
 * styleViews and bindContents because both use the views it finds. bindContents fills the views
 * and then builds the events list, keeping its cursor in mCursor until onDestroy closes it.
 * Tapping an event passes its row id to the event details screen.
 */
package com.dralatix.conference.speaker.details;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.qmactivity.details.QMDetailsActivity;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.model.Attendee;
import com.dralatix.quickstart.model.AttendeeCategory;
import com.dralatix.quickstart.model.Event;
import com.dralatix.quickstart.model.Speaker;
import com.dralatix.quickstart.model.User;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.QMSharedPreferenceUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class ParentDetailsActivity extends QMDetailsActivity {

	private static final String TAG = ParentDetailsActivity.class.getSimpleName();
	
	protected TextView mNameTextView, mTitleTextView, mCompanyTextView, mEmailTextView, mEventsBarTextView;
	protected WebView mDescriptionWebView;
	protected ImageView mProfileImageView;
	protected ListView mEventsListView;
	
	/**
	 * Not assigned in this class; setSpeakerEventsList shows or hides it only when it is non-null.
	 */
	protected SlidingDrawer drawer;
	
	protected AQuery aq;
	
	/**
	 * The list row id is sent as the "ID" extra, the same key onCreate reads here for the speaker
	 * id.
	 */
	protected AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putLong("ID", id);
			launchDetailsActivity(bundle, "EventDetails");
		}
	};
	
	protected Cursor mCursor;
	
	/**
	 * getEvents matches these values as substrings of the attendee's category; "internal" is also
	 * the category used when none of the other three matches.
	 */
	public static final String Entire_Week="entire";
	public static final String PRO_AM="proam";
	public static final String Tournament="tournament";
	public static final String Internal="internal";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		long id = bundle.getLong("ID");
		// getLong returns 0 when the bundle has no "ID" entry, so the Speaker is then built with
		// id 0.
		mDetailObject = new Speaker(id);
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		aq = new AQuery(this);
		
		mNameTextView = (TextView)findViewById(R.id.speakerDetailsName);
		mTitleTextView = (TextView)findViewById(R.id.speakerDetailsTitle);
		mCompanyTextView = (TextView)findViewById(R.id.speakerDetailsCompany);
		mEmailTextView = (TextView)findViewById(R.id.speakerDetailsEmail);
		mDescriptionWebView = (WebView)findViewById(R.id.descriptionWebView);
		mProfileImageView = (ImageView)findViewById(R.id.speakerDetailsImage);
		mEventsListView = (ListView)findViewById(R.id.listView);
		mEventsBarTextView = (TextView)findViewById(R.id.headerTextView);
	}
	
	@Override
	protected void styleViews() {
		mNameTextView.setTextColor(QMDefaultStyleSheet.getPrimaryColor());
		mTitleTextView.setTextColor(QMDefaultStyleSheet.getSecondaryColor());
		mCompanyTextView.setTextColor(QMDefaultStyleSheet.getSecondaryColor());
		mEmailTextView.setTextColor(QMDefaultStyleSheet.getSecondaryColor());
		
		TextUtility.setTextSize(mNameTextView, QMDefaultStyleSheet.getDefaultTextSize() +2);
		TextUtility.setTextSize(mTitleTextView, QMDefaultStyleSheet.getDefaultTextSize());
		TextUtility.setTextSize(mCompanyTextView, QMDefaultStyleSheet.getDefaultTextSize());
		TextUtility.setTextSize(mEmailTextView, QMDefaultStyleSheet.getDefaultTextSize());
		mNameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));	
		mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mCompanyTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mEmailTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		
		mDescriptionWebView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void bindContents() {
		TextUtility.setText(mNameTextView, mDetailObject.getString("firstName")+" "+ mDetailObject.getString("lastName"));
		TextUtility.setText(mTitleTextView, mDetailObject.getString("title"));
		TextUtility.setText(mCompanyTextView, mDetailObject.getString("company"));
		TextUtility.setText(mEmailTextView, mDetailObject.getString("email"));

		String desc = mDetailObject.getString("description");
		
		if(!TextUtils.isEmpty(desc)) {
			// A CSS block is put in front of the bio so the body text uses the tertiary colour
			// from Globals.
			desc= String.format("<style type=\"text/css\">body {color:%s;}</style>", Globals.STYLE.TERTIARY_RGB_COLOR)+ desc;
			mDescriptionWebView.loadDataWithBaseURL("www.fake.com",desc,"text/html","utf-8", "www.fake.com");
		} else
			mDescriptionWebView.loadDataWithBaseURL("www.fake.com",getResources().getString(R.string.speakerDetails_NoBio),"text/html","utf-8", "www.fake.com");
		
		String imgURL = mDetailObject.getString("largeImageUrl");
		if(TextUtils.isEmpty(imgURL)){
			// When there is no URL, the default drawable's resource id is passed as text; the
			// fallback argument below names the same drawable.
			imgURL = R.drawable.image_speaker_default+"";
		}
		aq.id(mProfileImageView).image(imgURL, true, true, 0, R.drawable.image_speaker_default);
		// The events list is rebuilt on every bindContents call, and styleViews is applied again
		// afterwards.
		setSpeakerEventsList(R.layout.events_row);
		styleViews();
	}

	// Returns the events within the date range of the user's attendee category
	private Cursor getEvents() {
		Cursor evtCursor;                                                                                                         
		Attendee attendee = new Attendee(User.getUserAttendeeId());
		// The checks run in order, so a category containing several keywords takes the first
		// match: proam, then tournament, then entire. The three matching branches all look up the
		// attendee's own category. Only the fallback branch differs: it uses "internal". For
		// example, "proam_guest" loads AttendeeCategory("proam_guest") and queries between its
		// startDate and endDate.
		if(attendee.getString("category").contains(PRO_AM)){
			AttendeeCategory attCategory=new AttendeeCategory(attendee.getString("category"));
			String startDate = attCategory.getString("startDate");
			String endDate = attCategory.getString("endDate");
			evtCursor =Event.getAllDates("",startDate,endDate,null);
		}else if(attendee.getString("category").contains(Tournament)){
			AttendeeCategory attCategory=new AttendeeCategory(attendee.getString("category"));
			String startDate = attCategory.getString("startDate");
			String endDate = attCategory.getString("endDate");
			evtCursor =Event.getAllDates("",startDate,endDate,null);
		}else if(attendee.getString("category").contains(Entire_Week)){
			AttendeeCategory attCategory=new AttendeeCategory(attendee.getString("category"));
			String startDate = attCategory.getString("startDate");
			String endDate = attCategory.getString("endDate");
			evtCursor =Event.getAllDates("",startDate,endDate,null);
		}
		else{
			AttendeeCategory attCategory=new AttendeeCategory(Internal);
			String startDate = attCategory.getString("startDate");
			String endDate = attCategory.getString("endDate");
			evtCursor =Event.getAllDates("",startDate,endDate,null);
		}
		return evtCursor;
		
	}
	
	protected void setSpeakerEventsList(int rowLayout) {
		Cursor eventsInRangeCursor = getEvents(); 
		// Collects the object ids of all events in the user's date range, so the speaker query
		// below can be limited to them.
		String[] eventIds = new String[eventsInRangeCursor.getCount()];
		eventsInRangeCursor.moveToFirst();
		for (int n = 0; n < eventsInRangeCursor.getCount(); n++)
		{
			// The Event is read at position n, and the cursor is also moved forward step by step
			// alongside n.
			Event evt=new Event(eventsInRangeCursor, n);
			eventIds[n] = String.valueOf(evt.getObjectId());
			eventsInRangeCursor.moveToNext();
		}
		// Only the ids are needed after the loop, so the range cursor is closed before the speaker
		// query runs.
		eventsInRangeCursor.close();
		mCursor = Event.getEventsListBySpeakerId(mDetailObject.getObjectId(), eventIds);
		manageCursor(mCursor, TAG);
		EventRowCursorAdapter eventAdapter = new EventRowCursorAdapter(this, mCursor, rowLayout);

		// The header bar and drawer are shown only when the speaker has at least one event in
		// range; with zero events both are hidden.
		if(mCursor.getCount()>0){
			TextUtility.setTextVisibility(mEventsBarTextView, View.VISIBLE);
			// The bar's title comes from the "eventComponentTitle" shared preference, not from a
			// string resource.
			TextUtility.setText(mEventsBarTextView,QMSharedPreferenceUtility.getStringSharedPreferences(this, "eventComponentTitle"));
			TextUtility.setTextColor(mEventsBarTextView, QMDefaultStyleSheet.getRowHeaderTextColor());
			TextUtility.setTextBackgroundColor(mEventsBarTextView, QMDefaultStyleSheet.getRowHeaderBackgroundColor());
			if(drawer!=null)
				drawer.setVisibility(View.VISIBLE);
		}else{
			if(drawer!=null)
				drawer.setVisibility(View.GONE);
			TextUtility.setTextVisibility(mEventsBarTextView, View.GONE);
		}

		ActivityUtility.showDebugMessage(this, mCursor.getCount() + " events found");
		eventAdapter.setShowDate(true);
		mEventsListView.setAdapter(eventAdapter);
		mEventsListView.setOnItemClickListener(onListClick);
		super.manageCursor(mCursor, "prtSpkrDtl");
	}
	
	@Override
	public String[] getAnalyticsParams() {
		// Analytics receives a single value, the speaker's object id.
		String[] s = {
			mDetailObject.getObjectId()
		};
		return s;
	}

	@Override
	public void onDestroy() {
		// This closes only the cursor from the latest setSpeakerEventsList call.
		mCursor.close();
		super.onDestroy();
	}
	
}
