/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.statistics;

import android.util.Log;

import java.util.Map;

/** Event report of the SDK; reports go to the Android log. */
public class BeaconUtil {
    public static void onEvent(String name, boolean success, long elapse, long size, Map params, boolean realTime) {
        Log.d("BeaconUtil", name + " success=" + success + " params=" + params);
    }
}
