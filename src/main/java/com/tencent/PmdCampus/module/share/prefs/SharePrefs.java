/*
 * Keeps four share-related values (a callback, a message, a type and a result) in one private
 * SharedPreferences file through static helpers. Each setter opens its own editor and uses apply,
 * so getters see the new value at once while the disk write happens in the background.
 */
package com.tencent.PmdCampus.module.share.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePrefs {
	private final static String PREF_NAME = "pref_share_info";

	private final static String PREF_KEY_CALLBACK = "pref_share_key_callback";
	private final static String PREF_KEY_MSG = "pref_share_key_msg";
	private final static String PREF_KEY_TYPE = "pref_share_key_type";
	private final static String PREF_KEY_RESULT = "pref_share_key_result";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Removes every key in this preferences file, after which each getter returns its default.
	 */
	public static void clear(Context context) {
		Editor editor = getPrefs(context).edit();
		editor.clear();
		editor.apply();
	}

	public static void setCallback(Context context, String callback) {
		Editor editor = getPrefs(context).edit();
		editor.putString(PREF_KEY_CALLBACK, callback);
		editor.apply();
	}

	/**
	 * Returns an empty string when no callback has been stored.
	 */
	public static String getCallback(Context context) {
		return getPrefs(context).getString(PREF_KEY_CALLBACK, "");
	}

	public static void setMsg(Context context, String msg) {
		Editor editor = getPrefs(context).edit();
		editor.putString(PREF_KEY_MSG, msg);
		editor.apply();
	}

	/**
	 * Returns an empty string when no message has been stored.
	 */
	public static String getMsg(Context context) {
		return getPrefs(context).getString(PREF_KEY_MSG, "");
	}

	public static void setType(Context context, int type) {
		Editor editor = getPrefs(context).edit();
		editor.putInt(PREF_KEY_TYPE, type);
		editor.apply();
	}

	/**
	 * Returns 0 when no type has been stored.
	 */
	public static int getType(Context context) {
		return getPrefs(context).getInt(PREF_KEY_TYPE, 0);
	}

	public static void setResult(Context context, int result) {
		Editor editor = getPrefs(context).edit();
		editor.putInt(PREF_KEY_RESULT, result);
		editor.apply();
	}

	/**
	 * Unlike getType, the default here is 1, so an unset result and a stored 1 cannot be told
	 * apart.
	 */
	public static int getResult(Context context) {
		return getPrefs(context).getInt(PREF_KEY_RESULT, 1);
	}
}
