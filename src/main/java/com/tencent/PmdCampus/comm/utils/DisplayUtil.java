package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

public class DisplayUtil {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
