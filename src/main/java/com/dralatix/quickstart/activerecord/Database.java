/*
 * Opens one SQLite database per process and caches it, attaching the user database and running the
 * schema script whenever a different file path is asked for. Callers pass a file name. The cached
 * handle is reused while its path matches, so alternating between two names reopens the file and
 * reruns the schema each time.
 */
package com.dralatix.quickstart.activerecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The conference database, with the user's own database attached as UserInfoDB. Its tables are
 * made from res/raw/schema.sql when it is opened.
 */
public class Database {

	public static final String CONFERENCE_DB = "ConferenceDB.db";
	public static final String USER_INFO_DB = "UserInfoDB.db";

	public static class TABLES_INFO {
		public enum TABLES {
			Events, Speakers, EventSpeakerLinks, EventTrackLinks, Attendees, AttendeeCategories,
			Exhibitors, Sponsors, Documents, Landmarks, Venues
		}
	}

	/**
	 * Shared by every caller, and replaced rather than reused when a different path is requested.
	 */
	private static SQLiteDatabase sDatabase;

	/**
	 * @return the one open database at that name in this context's database folder
	 */
	public static synchronized SQLiteDatabase getInstanceWithAttachedDB(Context context,
			String databaseName) {
		File file = context.getDatabasePath(databaseName);
		// A null cache or a different path means first use or a switch; asking again for the same
		// name returns the cached handle untouched.
		if (sDatabase == null || !file.getPath().equals(sDatabase.getPath())) {
			// openOrCreateDatabase needs the databases folder to exist.
			file.getParentFile().mkdirs();
			sDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
			// Attaching before the schema runs lets the statements that follow address UserInfoDB.
			sDatabase.execSQL("ATTACH DATABASE ? AS UserInfoDB",
					new Object[] { context.getDatabasePath(USER_INFO_DB).getPath() });
			InputStream in = context.getResources().openRawResource(R.raw.schema);
			// The \A delimiter makes next() return the whole stream as one token; an empty
			// resource would make next() throw NoSuchElementException.
			String schema = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			// Splits on every semicolon, so no statement may hold a literal semicolon; blank
			// pieces, such as the one after the final semicolon, are skipped.
			for (String statement : schema.split(";")) {
				if (statement.trim().length() > 0) {
					sDatabase.execSQL(statement);
				}
			}
		}
		return sDatabase;
	}
}
