/*
 * Forwards messages to android.util.Log at five levels, and every call does nothing while the
 * shared static debuggable flag is false. The flag starts true, and setDebuggable changes it for
 * every caller in the process. One-argument overloads log under the static tag, which setTag
 * replaces, while two-argument overloads take a tag on each call.
 */
package com.tencent.igame.tools.log;

import android.util.Log;

public class Logger {
	private static boolean debuggable = true;
	private static String tag = "IGAME";
	
	public static void setTag(String tag) {
		Logger.tag = tag;
	}
	
	private static boolean isDebuggable() {
		return debuggable;
	}
	
	private static String getTag() {
		return tag;
	}

	public static void e(String msg) {
		if (isDebuggable()) {
			Log.e(getTag(), msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isDebuggable()) {
			Log.e(tag, msg);
		}
	}

	/**
	 * Throwables are printed with printStackTrace to standard error rather than through Log. The
	 * overload below does the same, so no tag appears in that output.
	 */
	public static void e(Throwable e) {
		if (isDebuggable()) {
			e.printStackTrace();
		}
	}

	public static void e(String tag, Throwable e) {
		if (isDebuggable()) {
			e.printStackTrace();
		}
	}

	public static void i(String msg) {
		if (isDebuggable()) {
			Log.i(getTag(), msg);
		}
	}

	public static void i(String tag, String msg) {
		if (isDebuggable()) {
			Log.i(tag, msg);
		}
	}

	public static void w(String msg) {
		if (isDebuggable()) {
			Log.w(getTag(), msg);
		}
	}

	public static void w(String tag, String msg) {
		if (isDebuggable()) {
			Log.w(tag, msg);
		}
	}

	public static void d(String msg) {
		if (isDebuggable()) {
			Log.d(getTag(), msg);
		}
	}

	public static void d(String tag, String msg) {
		if (isDebuggable()) {
			Log.d(tag, msg);
		}
	}
	public static void v(String msg){
		if (isDebuggable()) {
			Log.v(getTag(), msg);
		}
	}
	public static void v(String tag, String msg){
		if (isDebuggable()) {
			Log.v(tag, msg);
		}
	}

	public static void setDebuggable(boolean debuggable) {
		Logger.debuggable = debuggable;
	}
}
