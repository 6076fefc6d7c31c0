package com.tencent.igame.widget.imagefetcher;

import android.os.Build;

/**
 * Platform checks for the image loader.
 */
class Utils {

    static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
