/*
 * Each method hands the tag and message to one android.util.Log level, and String.valueOf logs a
 * null message as the text "null". The d and logDebug methods give the same output.
 */
package com.tencent.PmdCampus.comm.utils;

import android.util.Log;

/**
 * Static logging facade of the app: one tag per caller, android.util.Log underneath.
 */
public class LogUtils {

	public static void log(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	/**
	 * When there is a throwable, its toString becomes the message and Log adds the stack trace
	 * after it.
	 */
	public static void logException(String tag, Throwable t) {
		Log.e(tag, t == null ? "null" : t.toString(), t);
	}
}
