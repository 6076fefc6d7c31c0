package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

public class DensityUtils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
