/*
 * Stores one follow state in its own multi-process preferences file, read as 0 until it has been
 * written and written with a synchronous commit.
 */
package com.tencent.PmdCampus.module.user.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 个人首页 结果相关配置文件 采用多进程读写
 */
public class HomepageResultPrefs {
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("pref_homepage_result", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	public static int getFollowState(Context context) {
		return getPrefs(context).getInt("pref_relation_follow_state", 0);
	}

	public static void setFollowState(Context context, int state) {
		Editor editor = getPrefs(context).edit();
		editor.putInt("pref_relation_follow_state", state);
		editor.commit();
	}
}
