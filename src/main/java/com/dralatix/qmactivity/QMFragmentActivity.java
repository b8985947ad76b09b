/*
 * Base for fragment screens. On create it loads the configuration and finds its own component by
 * class name. setupActivity routes the search button to the subclass's
 * onRightMiddleBarButtonClick. Subclasses supply styling, binding, refresh and search launching.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import java.util.Arrays;

/**
 * Base of the screens built from fragments; qComponent is the screen's configured component.
 */
public abstract class QMFragmentActivity extends FragmentActivity {

	protected QMComponent qComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Globals.init(this);
		qComponent = Globals.getComponent(getClass().getName());
	}

	/**
	 * Joins the layout's search button to onRightMiddleBarButtonClick.
	 */
	protected void setupActivity() {
		// Needs a content view that has a searchButton to be set first, or findViewById returns
		// null here.
		findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this activity as the context and no title.
				onRightMiddleBarButtonClick(QMFragmentActivity.this, null);
			}
		});
	}

	protected abstract void styleViews();

	protected abstract void bindContents();

	public abstract void refresh();

	protected abstract void launchSearchView();

	public abstract void onRightMiddleBarButtonClick(Context context, String title);

	/**
	 * Stand-in for the analytics service, which is not part of this code: a log line.
	 */
	public void reportAnalytics(String event, String... params) {
		Log.i("Analytics", event + " " + Arrays.toString(params));
	}
}
