package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time hints and badges of the current user. Every flag reads false until it is set.
 */
public class HintPref {

	private static SharedPreferences getPrefs(Context c) {
		return c.getSharedPreferences("hint_" + UserPref.getMyUid(c), Context.MODE_PRIVATE);
	}

	private static boolean get(Context c, String key) {
		return getPrefs(c).getBoolean(key, false);
	}

	private static void set(Context c, String key, boolean value) {
		getPrefs(c).edit().putBoolean(key, value).apply();
	}

	public static boolean isMyBadgeShown(Context c) {
		return get(c, "hint_my_badge_shown");
	}

	public static void setMyBadgeShown(Context c, boolean shown) {
		set(c, "hint_my_badge_shown", shown);
	}

	public static boolean isCouponBadgeRead(Context c) {
		return get(c, "hint_coupon_badge_read");
	}

	public static void setCouponBadgeRead(Context c, boolean read) {
		set(c, "hint_coupon_badge_read", read);
	}

	public static boolean isAuthNoPassTipShown(Context c) {
		return get(c, "hint_auth_no_pass_tip_shown");
	}

	public static void setAuthNoPassTipShown(Context c, boolean shown) {
		set(c, "hint_auth_no_pass_tip_shown", shown);
	}
}
