/*
 * Loads the component list from a raw JSON resource into static state and answers lookups by type
 * or by activity class name. init must run before getComponent, componentsContain or any use of
 * context, since it sets both fields. The list is built in full in a local variable and swapped in
 * at the end, so a parse failure leaves the previous list in place.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.wyndhamWorldWide.WynChamp2013.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

public class Globals {

	/**
	 * Set by init to the application context, which outlives any single screen.
	 */
	public static Context context;

	/**
	 * The components listed in res/raw/components.json, read again by each screen that starts.
	 */
	public static ArrayList<QMComponent> components = new ArrayList<QMComponent>();

	public static class STYLE {
		public static final String TERTIARY_RGB_COLOR = "#757575";
	}

	public static void init(Context appContext) {
		context = appContext.getApplicationContext();
		InputStream in = context.getResources().openRawResource(R.raw.components);
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		ArrayList<QMComponent> loaded = new ArrayList<QMComponent>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				QMComponent component = new QMComponent();
				component.type = item.getString("type");
				component.activity = item.getString("activity");
				// extra is optional and defaults to an empty string, but type and activity are
				// required: getString throws when either is missing, which ends in the
				// IllegalStateException below.
				component.extra = item.optString("extra", "");
				JSONObject arguments = item.optJSONObject("arguments");
				if (arguments != null) {
					Iterator<String> names = arguments.keys();
					while (names.hasNext()) {
						String name = names.next();
						component.arguments.put(name, arguments.getString(name));
					}
				}
				loaded.add(component);
			}
		} catch (JSONException e) {
			// Rethrows the parse error as unchecked, with the resource name as its message.
			throw new IllegalStateException("res/raw/components.json", e);
		}
		// Assigned only after every entry has parsed, so a reader never sees a half-filled list.
		components = loaded;
	}

	/**
	 * @return the component of that type, or of that activity class name; null when none is
	 *         configured
	 */
	public static QMComponent getComponent(String typeOrActivity) {
		// Returns the first match in file order, so when two entries share a type or an activity
		// the earlier one wins; for example, getComponent("Messages") matches an entry whose type
		// is Messages.
		for (QMComponent component : components) {
			if (component.type.equals(typeOrActivity) || component.activity.equals(typeOrActivity)) {
				return component;
			}
		}
		return null;
	}

	public static boolean componentsContain(Class<?> activityClass) {
		// Matches on the fully qualified class name, so an entry's activity must hold that full
		// name; an entry whose type equals it also counts.
		return getComponent(activityClass.getName()) != null;
	}
}
