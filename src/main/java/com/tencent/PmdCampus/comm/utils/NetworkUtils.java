/*
 * Answers whether any network is up, and whether the current one is wifi, by asking the shared
 * NetUtils helper.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.igame.tools.utils.NetUtils;

/**
 * Network state checks.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetUtils.isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		return NetUtils.isWIFI(context);
	}
}
