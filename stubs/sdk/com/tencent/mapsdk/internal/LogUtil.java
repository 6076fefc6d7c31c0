/* Stand-in for the Tencent raster map SDK: its debug log. */
package com.tencent.mapsdk.internal;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
