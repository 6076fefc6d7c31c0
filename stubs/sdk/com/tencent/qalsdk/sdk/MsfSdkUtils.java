/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Helpers of the SDK's link. */
public class MsfSdkUtils {
    /** Whether this is the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == Process.myPid()) return context.getPackageName().equals(p.processName);
        }
        return true;
    }
}
