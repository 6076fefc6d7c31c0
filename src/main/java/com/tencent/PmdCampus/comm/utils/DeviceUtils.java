/*
 * Reads device and app facts for the rest of the app: density and screen size, whether navigation
 * keys are software, the package version, a cached mid from StatConfig, the stored install
 * channel, and a one-line device summary. The size helpers pick, by SDK level, between the
 * deprecated getWidth/getHeight and Display.getSize. getDeviceInfo combines Build fields with
 * getDisplayWidth and getDisplayHeight. The only shared state is the static mid cache.
 */
package com.tencent.PmdCampus.comm.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.PmdCampus.comm.pref.ChannelPref;
import com.tencent.stat.StatConfig;

import java.lang.reflect.Method;

/**
 * 获取设备信息工具类
 * 
 */
public class DeviceUtils {

	/**
	 * 缓存的mid号
	 */
	private static String mid;

	public static float getDensity(Context context){
		// A null context returns 0, so any size computed as dp times density comes out 0.
		float density = 0 ;
		if(context != null){
			Resources resources = context.getApplicationContext()
					.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			density = dm.density;
		}
		
		return density ;
	}
	/**
	 * Gets the screen width.
	 *
	 * @param mainActivity the main activity
	 * @return the screen width
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static int getScreenWidth(Activity mainActivity) {
		int screenWidth;

		// Below HONEYCOMB_MR2 the deprecated getWidth is used; later versions fill a Point through
		// getSize. The getScreen* methods use the activity's window manager, while the getDisplay*
		// methods look up WINDOW_SERVICE from the context.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenWidth = mainActivity.getWindowManager().getDefaultDisplay()
					.getWidth();
		} else {
			Point screen = new Point();
			mainActivity.getWindowManager().getDefaultDisplay()
					.getSize(screen);
			screenWidth = screen.x;
		}

		return screenWidth;
	}
	
	/**
	 * Checks if is missing hardware keys.
	 *
	 * @return true, if is missing hardware keys
	 */
	public static boolean isMissingHardwareKeys() {
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
		// Returns true if either the back or the home key is absent; only a device reporting both
		// counts as having hardware keys.
		return !hasBackKey || !hasHomeKey;
	}

	/**
	 * Gets the screen height.
	 *
	 * @param mainActivity the main activity
	 * @return the screen height
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static int getScreenHeight(Activity mainActivity) {
		int screenHeight;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenHeight = mainActivity.getWindowManager().getDefaultDisplay()
					.getHeight();
		} else {
			Point screen = new Point();
			mainActivity.getWindowManager().getDefaultDisplay()
					.getSize(screen);
			screenHeight = screen.y;
		}

		return screenHeight;
	}
	/**
	 * Gets the display width.
	 *
	 * @param ctx the ctx
	 * @return the display width
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static int getDisplayWidth(Context ctx) {
		int width;
		WindowManager wm = (WindowManager) ctx.getSystemService(
				Context.WINDOW_SERVICE);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
			width = wm.getDefaultDisplay().getWidth();
		}else{
			Display displayDevice = wm.getDefaultDisplay();
			Point newSize = new Point();
			displayDevice.getSize(newSize);
			width = newSize.x;
		}
		 
		return width;
	}
	
	/**
	 * Gets the display height.
	 *
	 * @param ctx the ctx
	 * @return the display height
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static int getDisplayHeight(Context ctx) {
		int height;
		WindowManager wm = (WindowManager) ctx.getSystemService(
				Context.WINDOW_SERVICE);

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
			height = wm.getDefaultDisplay().getHeight();
		}else{
			Display displayDevice = wm.getDefaultDisplay();
			Point newSize = new Point();
			displayDevice.getSize(newSize);

			height = newSize.y;
		}
		 
		return height;
	}

	/**
	 * 判断是否使用虚拟导航键，系统属性 qemu.hw.mainkeys 优先于硬件按键检测
	 */
	public static boolean hasSoftwareNavKeys(Context context) {
		// The key check is the default. A property value of "1" forces false and "0" forces true.
		// Any other value, or any exception from the reflective lookup of the hidden
		// SystemProperties class, keeps the key-based result.
		boolean result = isMissingHardwareKeys();

		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.os.SystemProperties");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Method mthGet = c.getMethod("get", String.class);
			@SuppressWarnings("unchecked")
			String rtn = (String) mthGet.invoke(c, "qemu.hw.mainkeys");
			if ("1".equals(rtn)) {
				result = false;
			} else if ("0".equals(rtn)) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/** 获取应用当前版本号（versionCode）
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup throws NameNotFoundException; the exception is only
		// logged.
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (NameNotFoundException e) {
			LogUtils.logException("SystemUtils", e);
		}
		return versionCode;
	}

	/** 获取应用当前版本信息
	 */
	public static String getVersionName(Context context) {
		// Stays an empty string when the package lookup fails.
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (NameNotFoundException e) {
			LogUtils.logException("SystemUtils", e);
		}
		return versionName;
	}
	
	public static String getMid(Context context){
		// An empty or "0" value is not kept as a cached result, so each call asks StatConfig again
		// until some other value comes back. After that, the stored value is returned without
		// another lookup.
		if (TextUtils.isEmpty(mid) || "0".equals(mid)) {
			mid = StatConfig.getMid(context);
		}
		return mid;
	}
	
	/**
	 * 获取当前程序存储的安装渠道ID
	 */
	public static String getStoredDeviceId(Context ctx){
		// Returns whatever ChannelPref.getInstallChannel holds for this context.
		return ChannelPref.getInstallChannel(ctx);
	}
	
	/**
	 * 获取当前手机的标识信息
	 * 
	 * @param ctx
	 * @return [ 厂商/产品名/系统版本/SDK版本/ABI列表/屏幕宽*高 ]
	 */
	public static String getDeviceInfo(Context ctx){
		StringBuilder sb = new StringBuilder();
		sb.append("[ ");
		// Commas are stripped from the text fields. The result looks like "[
		// maker/product/release/sdk/abis/width*height ]".
		sb.append(Build.MANUFACTURER.replaceAll(",", ""));
		sb.append("/");
		sb.append(Build.PRODUCT.replaceAll(",", ""));
		sb.append("/");
		sb.append(Build.VERSION.RELEASE.replaceAll(",", ""));
		sb.append("/");
		sb.append(Build.VERSION.SDK_INT);
		sb.append("/"); 
		// SUPPORTED_ABIS exists only from LOLLIPOP, so on earlier versions that slot stays empty
		// and two slashes appear in a row. ABIs are joined with "#".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
			String abis = TextUtils.join("#", Build.SUPPORTED_ABIS);
			sb.append(abis);
		}
		sb.append("/");
		sb.append(DeviceUtils.getDisplayWidth(ctx));
		sb.append("*");
		sb.append(DeviceUtils.getDisplayHeight(ctx));
		sb.append(" ]");
		return  sb.toString();
	}
}
