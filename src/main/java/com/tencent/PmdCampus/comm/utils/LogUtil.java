/*
 * Logs a throwable at error level through LogUtils.logException, under the given tag.
 */
package com.tencent.PmdCampus.comm.utils;

public class LogUtil {

	public static void e(String tag, Throwable t) {
		LogUtils.logException(tag, t);
	}
}
