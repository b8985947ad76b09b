/*
 * Active record over the documents table, with a name filter and a converter from cursor rows to
 * Document objects.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;

import java.util.ArrayList;

public class Document extends ActiveRecord {

	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Documents.toString();

	public Document(Cursor cursor, int position) {
		super(TABLE_NAME, cursor, position);
	}

	public static Cursor getDocumentsFilterByName(String constraint) {
		// Matches the constraint against the name column only, ordered by the expression
		// lowerFunction builds from name.
		return filterActive(TABLE_NAME, constraint, lowerFunction("name"), "name");
	}

	public static ArrayList<Document> getDocuments(Cursor cursor) {
		// Builds one Document per position, each from the same cursor and its own position.
		return getRecords(cursor, new RowReader<Document>() {
			@Override
			public Document read(Cursor c, int position) {
				return new Document(c, position);
			}
		});
	}
}
