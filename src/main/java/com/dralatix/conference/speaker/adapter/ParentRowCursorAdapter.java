/*
 * Shows speaker rows from a cursor as name, title and company text, styles those views, and
 * supplies section headers and filtering for the list. bindContents looks up the row's views and
 * stores them in fields, and styleContents styles whatever views those fields last held.
 * runQueryOnBackgroundThread uses the filter query provider when one is set; otherwise it picks a
 * Speaker query by search type and reports the result count through sendMessageHandle. Headers are
 * grouped by the speaker's header text, compared without regard to case, and turned off entirely
 * by setShowHeaders(false).
 */
package com.dralatix.conference.speaker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorAdapter;
import com.dralatix.qmstylesheet.QMDefaultStyleSheet;
import com.dralatix.quickstart.model.Speaker;
import com.dralatix.utility.TextUtility;
import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

public class ParentRowCursorAdapter extends  QMCursorAdapter{
	public static final int SHOW_NAME = 0;
	
	protected ListView mListView;
	
	/**
	 * These fields are overwritten on every bindContents call, so they always point at the most
	 * recently bound row; subclasses read mSpeakerImageView right after calling
	 * super.bindContents.
	 */
	protected TextView mNameTextView, mCompanyTextView, mTitleTextView;
	protected ImageView mSpeakerImageView;
	/**
	 * When false, getHeaderId returns 0 and getHeaderViewText returns null for every position.
	 */
	private boolean mShowHeaders = true;
	
	public ParentRowCursorAdapter(Context context, Cursor c, int layout,ListView listView, boolean autoRequery) {
		super(context, c, layout, autoRequery);
		this.mListView = listView;

		this.setShowType(SHOW_NAME);
		// 0 = filter by name
		this.setSearchType(0);
	}
	
	public void setShowHeaders(boolean show) {
		mShowHeaders = show;
	}
	@Override
	protected void bindContents(View v, Context context, Cursor c) {
		Speaker speaker = new Speaker(c);

		mNameTextView = (TextView)v.findViewById(R.id.speakerRowName);
		mTitleTextView = (TextView)v.findViewById(R.id.speakerRowTitle);
		mCompanyTextView = (TextView)v.findViewById(R.id.speakerRowCompany);
		mSpeakerImageView = (ImageView)v.findViewById(R.id.speakerRowImage);		
		
		String title = speaker.getString("title");
		String company = speaker.getString("company");
		
		TextUtility.setText(mNameTextView, speaker.getDisplayName());
		TextUtility.setText(mTitleTextView, title);
		TextUtility.setText(mCompanyTextView, company);
	}
	
	@Override
	protected void styleContents() {
		// The name is two units larger than the default text size, bold and in the primary colour,
		// while title and company use the default size and secondary colour.
		TextUtility.setTextStyle(mNameTextView, QMDefaultStyleSheet.getDefaultTextSize()+2, QMDefaultStyleSheet.getPrimaryColor(), Typeface.BOLD);
		TextUtility.setTextStyle(mTitleTextView, QMDefaultStyleSheet.getDefaultTextSize(), QMDefaultStyleSheet.getSecondaryColor(), Typeface.NORMAL);
		TextUtility.setTextStyle(mCompanyTextView, QMDefaultStyleSheet.getDefaultTextSize(), QMDefaultStyleSheet.getSecondaryColor(), Typeface.NORMAL);
		
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;		
		// A provider's cursor is returned unchanged, and in that case no count message is sent.
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			// 0 = filter by name, 1 = filter by company
			switch (getSearchType()) {
			case 0:
				cursor = Speaker.getSpeakersListFilterByNames(constraint.toString());
				break;
			case 1:
				cursor = Speaker.getSpeakersListFilterByCompanies(constraint.toString());
				break;
			// Any search type other than 0 or 1 falls back to filtering by name.
			default:
				cursor = Speaker.getSpeakersListFilterByNames(constraint.toString());
			}
			
			sendMessageHandle(cursor.getCount());
		}
		return cursor;
	}
	@Override
	public long getHeaderId(int pos) {
		long id = 0;
		if (mShowHeaders) {
			Speaker speaker = new Speaker(getCursor(), pos);
			// Upper-casing before hashing makes header texts "smith" and "SMITH" produce the same
			// id, so they fall under one header.
			id = speaker.getHeaderText().toUpperCase().hashCode();
		}
		return id;
	}

	@Override
	protected String getHeaderViewText(int pos) {
		String text = null;
		if (mShowHeaders) {
			Speaker speaker = new Speaker(getCursor(), pos);
			text = speaker.getHeaderText();
		}
		return text;
	}
}
