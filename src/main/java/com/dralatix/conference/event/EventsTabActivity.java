/*
 * Event list screen built on tabs: onCreate inflates the tabbed list layout and then runs
 * setupActivity before setTabs, so the tabs are set up on views that already exist.
 */
package com.dralatix.conference.event;

import android.os.Bundle;

import com.dralatix.conference.event.adapter.EventRowCursorAdapter;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class EventsTabActivity extends ParentTabActivity {

    private static final String TAG = EventsTabActivity.class.getSimpleName();

    protected EventRowCursorAdapter eventRowAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_view_tabs);
        setupActivity();
        setTabs();

    }

}
