/*
 * The methods come in overload pairs, one taking an activity's Intent and one taking a fragment's
 * argument Bundle. Each forwards to its own SafeExtras getter, and that getter decides the
 * fallback: zero, false or null. Screens can read the same key from either holder with one method
 * name, so a value can move between intent extras and fragment arguments without renaming the
 * call.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads intent extras and fragment arguments without throwing: a missing holder, key or a value
 * that cannot be unparcelled gives 0, false or null.
 */
public class SafeUtils {

	public static int getIntExtra(Intent intent, String key) {
		return SafeExtras.safeGetIntExtraOrZero(intent, key);
	}

	public static int getIntExtra(Bundle args, String key) {
		return SafeExtras.safeGetIntOrZero(args, key);
	}

	public static String getStringExtra(Intent intent, String key) {
		return SafeExtras.safeGetStringExtra(intent, key);
	}

	public static String getStringExtra(Bundle args, String key) {
		return SafeExtras.safeGetString(args, key);
	}

	public static boolean getBooleanExtra(Intent intent, String key) {
		return SafeExtras.safeGetBooleanExtraOrFalse(intent, key);
	}

	public static boolean getBooleanExtra(Bundle args, String key) {
		return SafeExtras.safeGetBoolean(args, key);
	}

	/**
	 * T is inferred from the caller's assignment target, and the Bundle overload below works the
	 * same way.
	 */
	public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
		return SafeExtras.safeGetParcelableExtra(intent, key);
	}

	public static <T extends Parcelable> T getParcelableExtra(Bundle args, String key) {
		return SafeExtras.safeGetParcelable(args, key);
	}

	public static ArrayList<String> getStringArrayListExtra(Intent intent, String key) {
		return SafeExtras.safeGetStringArrayListExtra(intent, key);
	}

	public static ArrayList<String> getStringArrayListExtra(Bundle args, String key) {
		return SafeExtras.safeGetStringArrayList(args, key);
	}
}
