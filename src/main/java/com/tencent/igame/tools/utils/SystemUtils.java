/*
 * Reads display metrics from the context's resources and the app's versionCode from the
 * PackageManager.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.tencent.igame.tools.log.Logger;

/**
 * Screen figures and the app's version, read from the running system.
 */
public class SystemUtils {

    public static float getDensity(Context context) {
        // The scale from dp to px, for example 2.0 where 1 dp is 2 px.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The installed versionCode; 0 when the package cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            // Looks up this app's own package with no extra flags; versionCode is the integer
            // build number, not the version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
            return 0;
        }
    }
}
