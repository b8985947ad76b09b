/*
 * Messaging counts as enabled exactly when Globals holds a component whose type or activity is
 * Messages.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.configuration.Globals;

public class Message {

	/**
	 * @return whether a messaging component is configured
	 */
	public static boolean isComponentEnabled() {
		return Globals.getComponent("Messages") != null;
	}
}
