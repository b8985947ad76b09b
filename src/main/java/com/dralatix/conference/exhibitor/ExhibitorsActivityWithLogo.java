/*
 * Exhibitor list screen. onCreate sets the list layout and finds the list. It then binds the list
 * with the exhibitor row layout through ParentActivity's hook, which queries exhibitors sorted by
 * company.
 */
package com.dralatix.conference.exhibitor;

import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.conference.event.ParentActivity;
import com.dralatix.conference.exhibitor.adapter.ExhibitorRowCursorAdapter;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

/**
 * The exhibitors, by company.
 */
public class ExhibitorsActivityWithLogo extends ParentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		setupActivity();
		setRowContentView(R.layout.exhibitor_row);
	}

	@Override
	protected void bindListViewContents(int layout) {
		Cursor exhibitorsCursor = Exhibitor.getExhibitorsListSortedByCompany();
		// Tied to the activity's life cycle, so this method never closes it itself.
		startManagingCursor(exhibitorsCursor);
		mListView.setAdapter(new ExhibitorRowCursorAdapter(this, exhibitorsCursor, layout, 1,
				hasDetailsComponent("ExhibitorDetails")));
	}
}
