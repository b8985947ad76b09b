/*
 * Resolves a string resource by name at run time, falling back to a fixed resource id.
 */
package com.dralatix.quickstart.localization;

import android.content.Context;
import android.text.TextUtils;

public class LocalizedString {

	/**
	 * @return the string resource named key when there is one, else the resource resId
	 */
	public static String getString(Context context, String key, int resId) {
		// getIdentifier gives 0 when no string of that name exists, so an empty or unknown key
		// falls back to resId.
		int id = TextUtils.isEmpty(key) ? 0
				: context.getResources().getIdentifier(key, "string", context.getPackageName());
		return context.getString(id != 0 ? id : resId);
	}
}
