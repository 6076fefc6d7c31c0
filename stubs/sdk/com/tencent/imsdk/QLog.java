/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imsdk;

import android.util.Log;

/** Log of the SDK, written to the Android log. */
public class QLog {
    public static void e(String tag, int level, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, int level, String msg) {
        Log.d(tag, msg);
    }
}
