package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.tencent.PmdCampus.comm.pref.ChannelPref;

/**
 * Screen, version and device facts of the running app.
 */
public class SystemUtils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getAppVersionCode(Context context) {
		return DeviceUtils.getVersionCode(context);
	}

	/** The MTA device id (mid). */
	public static String getDeviceId(Context context) {
		return DeviceUtils.getMid(context);
	}

	public static String getDeviceInfo(Context context) {
		return DeviceUtils.getDeviceInfo(context);
	}

	/** The install channel. */
	public static String getChannel(Context context) {
		return ChannelPref.getInstallChannel(context);
	}

	/** True when the device draws a software navigation bar. */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		return DeviceUtils.hasSoftwareNavKeys(context);
	}

	/** The same question, answered from the menu and back keys: without both, the bar is on screen. */
	public static boolean checkDeviceHasNavigationBarTaobao(Context context) {
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		return !hasMenuKey && !hasBackKey;
	}
}
