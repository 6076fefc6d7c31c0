/*
 * Reports whether the app is in the foreground by asking ActivityManager for the most recent
 * running task and checking that the class name of its top activity starts with the app's package
 * name.
 */
package com.tencent.PmdCampus.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForegroundUtils {
    private static boolean isAppOnTop(Context context) {
        String appPkgName = getAppPackageName(context);
        String topActivityName = getTopActivityName(context);

        // A null package name or an empty task list gives false, and the prefix test counts any
        // activity class under the package as the app's own.
        return appPkgName != null && topActivityName != null && topActivityName.startsWith(appPkgName);
    }

    private static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> run = am.getRunningTasks(1);
        return run != null && !run.isEmpty() ? run.get(0).topActivity.getClassName() : null;
    }

    private static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isAppForeground(Context context) {
        return isAppOnTop(context);
    }
}
