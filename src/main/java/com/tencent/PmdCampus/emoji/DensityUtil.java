/*
 * Reads the screen density scale from the application context's display metrics; a null context
 * gives 0, so any size multiplied by it becomes 0.
 */
package com.tencent.PmdCampus.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static float getDensity(Context context) {
        if (context != null) {
            Resources resources = context.getApplicationContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            return dm.density;
        } else {
            return 0.0f;
        }
    }
}
