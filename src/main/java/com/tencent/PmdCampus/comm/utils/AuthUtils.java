/*
 * Gates actions on the job-auth state held by CampusApplication. For states -400 and 0 it opens
 * AuthTipsActivity, for 100 it shows an AuthIngDialogFragment, and in each of those cases returns
 * false; any other value returns true. The Context overload first unwraps to a FragmentActivity
 * and returns false without checking the state when none is found.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.util.Util;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

public class AuthUtils {


    public static boolean checkAuthState(Context context) {
        FragmentActivity activity = getActivity(context);
        if(activity != null) {
            return checkAuthState(activity);
        }
        // Reached for an Application context, a context that wraps no FragmentActivity, or any
        // call off the main thread.
        return false;
    }

    public static boolean checkAuthState(FragmentActivity activity) {
        boolean ret = true;
        switch (CampusApplication.getCampusApplication().getJobauth()) {
            case -400:
            case 0: {
                AuthTipsActivity.launchMe(activity);
                ret = false;
                break;
            }
            case 100: {
                new AuthIngDialogFragment().show(activity.getSupportFragmentManager(), "dialog");
                ret = false;
                break;
            }
            default:
                ret = true;
        }
        return ret;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity is found. It
     * stops at an Application and always returns null when Util.isOnMainThread() is false.
     */
    private static FragmentActivity getActivity(final Context context) {
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            } else if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }
}
