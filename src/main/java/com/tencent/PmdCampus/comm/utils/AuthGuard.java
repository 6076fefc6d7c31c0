/*
 * Decides whether a user action may go ahead, based on the auth state held by CampusApplication. A
 * Context is first unwrapped to its FragmentActivity, since both blocking paths need one to show
 * UI. States -400 and 0 open AuthTipsActivity, 100 shows an AuthIngDialogFragment, and any other
 * value lets the action proceed. Only that last case returns true.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

public class AuthGuard {

	public static boolean checkLogin(Context context) {
		FragmentActivity activity = findFragmentActivity(context);
		if (activity != null) {
			return checkLogin(activity);
		} else {
			// With no FragmentActivity behind the context, including calls off the main thread or
			// with an Application, the answer is not allowed and no UI is shown.
			return false;
		}
	}

	public static boolean checkLogin(FragmentActivity activity) {
		boolean result;
		switch (CampusApplication.getInstance().getAuthState()) {
			case -400:
			case 0:
				AuthTipsActivity.launchMe(activity);
				result = false;
				break;
			case 100:
				AuthIngDialogFragment fragment = new AuthIngDialogFragment();
				// Each blocked call shows a new dialog instance under the tag "dialog".
				fragment.show(activity.getSupportFragmentManager(), "dialog");
				result = false;
				break;
			default:
				result = true;
				break;
		}
		return result;
	}

	/**
	 * Unwraps ContextWrapper base contexts recursively until a FragmentActivity turns up. An
	 * Application, any other context, or a false com.bumptech.glide.util.Util.isOnMainThread() yields null.
	 */
	private static FragmentActivity findFragmentActivity(Context context) {
		if (com.bumptech.glide.util.Util.isOnMainThread() && !(context instanceof Application)) {
			if (context instanceof FragmentActivity) {
				return (FragmentActivity) context;
			} else if (context instanceof ContextWrapper) {
				return findFragmentActivity(((ContextWrapper) context).getBaseContext());
			}
		}
		return null;
	}

}
