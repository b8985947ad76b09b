/*
 * Base activity that loads the app configuration on create and looks up the screen's own component
 * by class name. It also logs an analytics line each time the screen resumes.
 * launchDetailsActivity and hasDetailsComponent consult the same configured components, so a
 * detail screen opens only when its type is configured.
 */
package com.dralatix.qmactivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.configuration.QMComponent;

import java.util.Arrays;

/**
 * Base of the app's screens. qComponent is the screen's entry in the configured components.
 * Subclasses set their layout and run setupActivity, styleViews and bindContents themselves.
 */
public abstract class QMActivity extends Activity {

	protected QMComponent qComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init comes before the lookup, which reads the configured components.
		Globals.init(this);
		qComponent = Globals.getComponent(getClass().getName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to a screen logs again. getAnalyticsParams lets a
		// subclass add values to the line.
		reportAnalytics(getClass().getSimpleName(), getAnalyticsParams());
	}

	protected void setupActivity() {
	}

	protected void styleViews() {
	}

	protected void bindContents() {
	}

	public String[] getAnalyticsParams() {
		return new String[0];
	}

	/**
	 * Stand-in for the analytics service, which is not part of this code: a log line.
	 */
	public void reportAnalytics(String event, String... params) {
		Log.i("Analytics", event + " " + Arrays.toString(params));
	}

	/**
	 * Opens the configured component of that type with the bundle; nothing when none is
	 * configured.
	 */
	public void launchDetailsActivity(Bundle bundle, String type) {
		QMComponent component = Globals.getComponent(type);
		if (component != null) {
			// setClassName with this context targets the configured activity name inside this app.
			startActivity(new Intent().setClassName(this, component.activity).putExtras(bundle));
		}
	}

	public static boolean hasDetailsComponent(String type) {
		return Globals.getComponent(type) != null;
	}

	/**
	 * Lets the screen deactivate and close the cursor with its own life cycle.
	 */
	public void manageCursor(Cursor cursor, String tag) {
		startManagingCursor(cursor);
	}
}
