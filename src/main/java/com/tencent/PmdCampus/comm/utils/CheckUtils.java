package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

/**
 * Gate for actions that need a verified account.
 */
public class CheckUtils {

	/** True when the user's identity check has passed; otherwise the matching prompt is shown. */
	public static boolean canInteract(Context context) {
		return AuthUtils.checkAuthState(context);
	}
}
