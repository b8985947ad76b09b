/*
 * Test fixture that sets up the state the screens need. It initialises Globals, opens the
 * conference database (which runs the schema), replays the sample SQL script on top, and stores
 * the attendee id and an event title in shared preferences. idleUntil lets a test wait for work
 * posted to the main looper.
 */
package com.dralatix.conference;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.model.User;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Loads the sample conference (stubs/sample_conference.sql) and signs an attendee in, as the
 * start example does.
 */
public class SampleConference {

	public static SQLiteDatabase load(String attendeeId) throws Exception {
		Globals.init(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = Database.getInstanceWithAttachedDB(Globals.context, Database.CONFERENCE_DB);
		// The path is resolved against the working directory of the test run.
		String feed = new String(Files.readAllBytes(Paths.get("stubs/sample_conference.sql")), StandardCharsets.UTF_8);
		// Splits on semicolons like the schema loader, so no sample statement may hold a literal
		// semicolon.
		for (String statement : feed.split(";")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
		// commit writes synchronously, so screens started right after read these values.
		PreferenceManager.getDefaultSharedPreferences(Globals.context).edit()
				.putString(User.ATTENDEE_ID, attendeeId).putString("eventComponentTitle", "Events").commit();
		return db;
	}

	/**
	 * Runs the main looper until the condition holds; filters publish from a background thread.
	 */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Bounded to 250 rounds of 20 ms, about five seconds. If the condition never holds it
		// returns without error, and the caller's assertions must catch that.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
