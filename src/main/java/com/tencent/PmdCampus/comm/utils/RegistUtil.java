package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;

/**
 * A user the server does not know yet (404) is sent to fill in the personal info that
 * registration asks for.
 */
public class RegistUtil {

	public static void jumpToRegisteStep(Activity activity) {
		UserProfileHelper.openPersonalInfo(activity);
	}
}
