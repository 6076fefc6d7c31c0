package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.igame.tools.utils.NetUtils;

/**
 * Network state checks.
 */
public class NetworkUtil {

	public static boolean isNetworkConnected(Context context) {
		return NetUtils.isNetworkAvailable(context);
	}

	/** Connected by wifi or a 3G/4G network, not by 2G only. */
	public static boolean isNetWorkConnectedGood(Context context) {
		return NetUtils.isNetworkAvailable(context) && !NetUtils.is2GNetwork(context);
	}
}
