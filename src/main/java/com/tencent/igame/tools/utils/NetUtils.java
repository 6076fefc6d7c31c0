/*
 * Static checks of the device's connection: whether any network is connected, whether it is Wi-Fi,
 * and whether it is 2G, 3G or 4G judged from the telephony network type code. A null context makes
 * every boolean check return true and makes getNetworkType return "Unknown". The generation checks
 * share getNetType, which falls back to a per-slot query through reflection when the standard call
 * reports 0. getNetworkType tests Wi-Fi first, then maps the code to "2G", "3G" or "4G".
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.igame.tools.log.Logger;

import java.lang.reflect.Method;

/**
 * 网络相关操作工具类，如是否处于WiFi, 2g, 3g网络，是否有网络链接，具体网络环境
 *
 */
public class NetUtils {

	/**
	 * 判断当前是否有WiFi/2g/3g等网络链接
	 * @param context context不为空,null认为是可以连接通的
	 * @return 无网络返回false, 有网络或context为null返回true
	 */
	public static boolean isNetworkAvailable(Context context) {
		if(context == null) {
			return true;
		}

		// A missing connectivity service counts as no network; otherwise any network in the
		// CONNECTED state, not only the active one, makes the result true.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null) {
			return false;
		}
		NetworkInfo[] infos = cm.getAllNetworkInfo();
		for(NetworkInfo info : infos) {
			if(info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断当前的WiFi环境 WiFi环境或context为null返回true，否则返回false
	 */
	public static boolean isWIFI(Context context) {
		if (context == null) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is checked, so a Wi-Fi network that is connected but not active
		// gives false.
		NetworkInfo aNet = cm.getActiveNetworkInfo();
		return (aNet != null && aNet.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 是否处于4G网络
	 * @param context context不为空,null认为是
	 * @return 是则返回true,否则返回false
	 */
	public static boolean is4GNetwork(Context context) {
		if(context == null) {
			return true;
		}

		int net_type = getNetType(context);
		// LTE counts only on Honeycomb or later; on older platforms this always returns false.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && net_type == TelephonyManager.NETWORK_TYPE_LTE) {
			return true;
		}
		return  false;
	}
	
	/**
	 * 判断当前的环境是否处于3G网络
	 * @param context context不为空,null认为是
	 * @return 是则返回true,否则返回false
	 */
	public static boolean is3GNetwork(Context context) {
		if(context == null) {
			return true;
		}

		int net_type = getNetType(context);
		// LTE and eHRPD also pass this check, so an LTE connection gives true here as well as in
		// is4GNetwork, while getNetworkType labels it "4G". Codes behind a version guard count
		// only from the platform level named in the guard.
		if(net_type == TelephonyManager.NETWORK_TYPE_UMTS 
				|| net_type == TelephonyManager.NETWORK_TYPE_HSPA
				|| net_type == TelephonyManager.NETWORK_TYPE_HSPAP
				|| net_type == TelephonyManager.NETWORK_TYPE_HSDPA
				|| net_type == TelephonyManager.NETWORK_TYPE_HSUPA 
				|| net_type == TelephonyManager.NETWORK_TYPE_EVDO_0
				|| net_type == TelephonyManager.NETWORK_TYPE_EVDO_A 
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && net_type == TelephonyManager.NETWORK_TYPE_EVDO_B )
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && net_type == TelephonyManager.NETWORK_TYPE_LTE)
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && net_type == TelephonyManager.NETWORK_TYPE_EHRPD)){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断当前的环境是处于2G网络
	 * @param context context不为空,null认为是
	 * @return 是则返回true,否则返回false
	 */
	public static boolean is2GNetwork(Context context) {
		if(context == null) {
			return true;
		}

		int net_type = getNetType(context);
		// GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G; getNetworkType uses the same set for its
		// "2G" label.
		if( net_type == TelephonyManager.NETWORK_TYPE_GPRS 
				|| net_type == TelephonyManager.NETWORK_TYPE_EDGE
				|| net_type == TelephonyManager.NETWORK_TYPE_CDMA
				|| net_type == TelephonyManager.NETWORK_TYPE_1xRTT 
				|| net_type == TelephonyManager.NETWORK_TYPE_IDEN ) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取网络类型，为0时尝试通过双卡接口getNetworkTypeGemini获取
	 */
	private static int getNetType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int net_type = tm.getNetworkType();

		// A code of 0 (unknown) triggers the fallback: slot 0 is asked first, and slot 1 only if
		// slot 0 also gives 0.
		if(net_type == 0) {
			try {
				Method method = tm.getClass().getDeclaredMethod("getNetworkTypeGemini",
						new Class[]{int.class});
				net_type = (Integer) method.invoke(tm, new Object[]{0});
				if(net_type == 0) {
					net_type = (Integer) method.invoke(tm, new Object[]{1});
				}

			} catch(Exception e) {
				// A device without that method ends up here; the error is logged and the code
				// stays 0, which matches none of the classifiers.
				Logger.e(e);
			}
		}

		return net_type;
	}

	/**
	 * 获取当前的网络信息
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		// Needs a non-null context, and returns null when no network is active.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/**
	 * 获取网络类型的描述
	 */
	public static String getNetworkType(Context context) {
		String result = "Unknown";

		if(context == null) {
			// 当前网络类型未知
			return result;
		}

		// 优先判断是否为wifi环境
		if(isWIFI(context)) {
			return "WIFI";
		}

		int net_type = getNetType(context);
		if( net_type == TelephonyManager.NETWORK_TYPE_GPRS 
				|| net_type == TelephonyManager.NETWORK_TYPE_EDGE
				|| net_type == TelephonyManager.NETWORK_TYPE_CDMA
				|| net_type == TelephonyManager.NETWORK_TYPE_1xRTT 
				|| net_type == TelephonyManager.NETWORK_TYPE_IDEN ) {
			result = "2G";
		} else if(net_type == TelephonyManager.NETWORK_TYPE_UMTS 
				|| net_type == TelephonyManager.NETWORK_TYPE_HSPA
				|| net_type == TelephonyManager.NETWORK_TYPE_HSPAP
				|| net_type == TelephonyManager.NETWORK_TYPE_HSDPA
				|| net_type == TelephonyManager.NETWORK_TYPE_HSUPA 
				|| net_type == TelephonyManager.NETWORK_TYPE_EVDO_0
				|| net_type == TelephonyManager.NETWORK_TYPE_EVDO_A 
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && net_type == TelephonyManager.NETWORK_TYPE_EVDO_B)
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && net_type == TelephonyManager.NETWORK_TYPE_EHRPD)) {
			result = "3G";
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && net_type == TelephonyManager.NETWORK_TYPE_LTE) {
			result = "4G";
		}

		return result;
	}
}
