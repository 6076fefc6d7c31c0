package com.tencent.PmdCampus.comm.utils;

import android.support.v4.app.FragmentActivity;

/**
 * Gate for actions that need a logged-in, verified user.
 */
public class GuardUtils {

	/** True when the user may go on; otherwise the matching prompt is shown. */
	public static boolean canProceed(FragmentActivity activity) {
		return AuthGuard.checkLogin(activity);
	}
}
