/*
 * Persists a single login-history string in a private multi-process preferences file, returning an
 * empty string until one has been set.
 */
package com.tencent.PmdCampus.module.user.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class LoginHistoryPrefs {
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("pref_history_info", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
	
	public static void setLoginHistory(Context context, String loginHistory) {
		Editor editor = getPrefs(context).edit();
		editor.putString("pref_login_history", loginHistory);
		// commit writes to disk before returning.
		editor.commit();
	}

	public static String getLoginHistory(Context context) {
		return getPrefs(context).getString("pref_login_history", "");
	}
}
