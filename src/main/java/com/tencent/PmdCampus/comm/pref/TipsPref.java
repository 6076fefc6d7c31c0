package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tips shown once on this device.
 */
public class TipsPref {

	private static SharedPreferences getPrefs(Context c) {
		return c.getSharedPreferences("tips_pref", Context.MODE_PRIVATE);
	}

	public static boolean isLoveOrPassTipsShown(Context c) {
		return getPrefs(c).getBoolean("love_or_pass_tips_shown", false);
	}

	public static void setLoveOrPassTipsShown(Context c, boolean shown) {
		getPrefs(c).edit().putBoolean("love_or_pass_tips_shown", shown).apply();
	}
}
