/*
 * Robolectric test used as a launcher. It finds an activity in the app manifest by simple name and
 * builds its intent from system properties. It then takes the activity through its startup
 * lifecycle, prints the visible texts to standard output and renders the window into a PNG.
 */
package com.dralatix.conference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen as the host does (README): loads the sample conference, signs the attendee
 * in, starts the activity, prints the texts it shows and saves a picture of it under target/.
 * Options: -Dactivity=SimpleName (default EventsPagerParentActivity), -Did=_id (the "ID" extra),
 * -Dindex=N (the search index), -Dattendee=attendeeId (default A1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		SampleConference.load(System.getProperty("attendee", "A1"));
		Context app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity", "EventsPagerParentActivity");
		Intent intent = null;
		// Any manifest activity whose name ends in "." plus the simple name matches; when two
		// packages both declare that simple name, the last one listed wins.
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			if (info.name.endsWith("." + name)) {
				intent = new Intent().setClassName(app, info.name);
			}
		}
		if (intent == null) {
			throw new IllegalArgumentException("no activity " + name + " in the manifest");
		}
		// The ID extra is put as a long, so -Did must parse as one; a non-number throws
		// NumberFormatException before the activity starts.
		if (System.getProperty("id") != null) {
			intent.putExtra("ID", Long.parseLong(System.getProperty("id")));
		}
		if (System.getProperty("index") != null) {
			intent.putExtra(QMBundleKeys.SEARCH_INDEX, Integer.parseInt(System.getProperty("index")));
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible. Idling afterwards runs
		// anything posted to the main thread during startup, so the printed texts and the picture
		// include it.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + name);
		printTexts(decor);
		// Relies on the decor being laid out: a width or height of 0 would make createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create folders.
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// An invisible or gone view is skipped together with its whole subtree, so only texts a
		// user could see are printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped to keep the output to what is shown.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Depth-first in child order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
