/* Stand-in for the X5 web view SDK's setup class (kept under the name the code uses): the system WebView is used, so there is nothing to prepare. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class d {
    private static boolean initialized;

    /** Prepares the web environment; the callback (may be null) is not needed by the system WebView. */
    public static void b(Context context, Object callback) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
