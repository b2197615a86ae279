/*
 * Thin static wrappers over private-mode SharedPreferences, where name picks the preferences file
 * and key the string entry. Writes use commit, which writes synchronously and whose boolean result
 * is ignored here.
 */
package com.example.commonmodule.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	public static void removePreference(Context context, String name, String key) {
		SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (null != settings) {
			settings.edit().remove(key).commit();
		}
	}

	public static void putPreference(Context context, String name, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Reads from the fixed GetUserPermissions preferences file.
	 */
	public static String getUserPermission(Context context,  String key, String defaultValue) {
		return context.getSharedPreferences("GetUserPermissions", Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	/**
	 * Gives defaultValue when the key is absent, but an empty string if reading throws.
	 */
	public static String getPreference(Context context, String name, String key, String defaultValue) {
		String value = "";
		try {
			SharedPreferences settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
			if (null != settings) {
				value = settings.getString(key, defaultValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
