/*
 * Returns the display density of the context's resources: pixels per density-independent pixel.
 */
package com.tencent.PmdCampus.emoji;

import android.content.Context;

public class Utils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
