/* Stand-in for the Bugly crash report SDK: starts the same local crash recording as the older SDK's stand-in. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        com.tencent.feedback.eup.d.a(context, true);
    }
}
