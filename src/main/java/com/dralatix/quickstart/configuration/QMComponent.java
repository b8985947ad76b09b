/*
 * A plain holder filled by Globals.init. arguments is package-private, so only configuration code
 * adds entries, and getArgument reads them back.
 */
package com.dralatix.quickstart.configuration;

import java.util.HashMap;

/**
 * One configured component: the screen that serves a type, with its extra and arguments.
 */
public class QMComponent {
	public String type;
	public String activity;
	public String extra;
	HashMap<String, String> arguments = new HashMap<String, String>();

	/**
	 * @return the argument's value, or null when it is not configured
	 */
	public String getArgument(String name) {
		return arguments.get(name);
	}
}
