/* Stand-in for the Midas payment SDK: its log. */
package com.tencent.midas.comm;

import android.util.Log;

public class APLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
