/*
 * Reports whether the device runs API level 11 (Honeycomb) or later.
 */
package com.tencent.uaf.async;

import android.os.Build;

public class PlatformUtil {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
