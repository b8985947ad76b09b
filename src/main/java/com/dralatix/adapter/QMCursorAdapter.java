/*
 * Base for the cursor-backed lists. Each row is a vertical LinearLayout: child 0 is a header
 * TextView built in code, and child 1 is the subclass's inflated row layout. CursorAdapter calls
 * newView only when it has no view to reuse, but it calls bindView for every row shown, so header
 * text and visibility are reset on each bind. Subclasses fill the row in bindContents and may
 * restyle it in styleContents. They group rows by overriding getHeaderId and getHeaderViewText.
 * Filtering subclasses return their query cursor from runQueryOnBackgroundThread and report its
 * count with sendMessageHandle.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Inflates the row layout for each row and binds it with bindContents, then styleContents. A row
 * whose header id differs from the row before it shows its header text above it.
 */
public abstract class QMCursorAdapter extends CursorAdapter {

	private final int mLayout;
	private int mShowType;
	private int mSearchType;

	public QMCursorAdapter(Context context, Cursor c, int layout, boolean autoRequery) {
		super(context, c, autoRequery);
		mLayout = layout;
	}

	protected abstract void bindContents(View v, Context context, Cursor c);

	protected void styleContents() {
	}

	public void setShowType(int showType) {
		mShowType = showType;
	}

	public void setSearchType(int searchType) {
		mSearchType = searchType;
	}

	public int getSearchType() {
		return mSearchType;
	}

	/**
	 * Reports how many rows a filter matched.
	 */
	public void sendMessageHandle(int count) {
		ActivityUtility.showDebugMessage(mContext, count + " matches");
	}

	/**
	 * Rows with equal ids form one group. The default 0 puts every row in one group, so only the
	 * first row can get a header.
	 */
	public long getHeaderId(int pos) {
		return 0;
	}

	/**
	 * @return the header text of the row, null for no header
	 */
	protected String getHeaderViewText(int pos) {
		return null;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		TextView header = new TextView(context);
		header.setPadding(8, 4, 8, 4);
		TextUtility.setTextColor(header, QMDefaultStyleSheet.getRowHeaderTextColor());
		TextUtility.setTextBackgroundColor(header, QMDefaultStyleSheet.getRowHeaderBackgroundColor());
		row.addView(header);
		// The layout is inflated with the row as parent but not attached, so its own LayoutParams
		// apply when it is added as child 1, the index bindView reads.
		row.addView(LayoutInflater.from(context).inflate(mLayout, row, false));
		return row;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewGroup row = (ViewGroup) view;
		bindContents(row.getChildAt(1), context, cursor);
		styleContents();
		int pos = cursor.getPosition();
		String text = getHeaderViewText(pos);
		// Example: ids 5, 5, 7 at positions 0 to 2 show headers on rows 0 and 2 only. A null text
		// hides the header whatever the ids are.
		boolean showHeader = text != null && (pos == 0 || getHeaderId(pos) != getHeaderId(pos - 1));
		// Leaves the cursor on the row being bound, in case an override of getHeaderId or
		// getHeaderViewText moved it.
		cursor.moveToPosition(pos);
		TextView header = (TextView) row.getChildAt(0);
		TextUtility.setText(header, text);
		TextUtility.setTextVisibility(header, showHeader ? View.VISIBLE : View.GONE);
	}
}
