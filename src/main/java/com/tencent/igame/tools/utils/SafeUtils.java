/*
 * Removes the "searchBoxJavaBridge_" JavaScript interface from a WebView.
 */
package com.tencent.igame.tools.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

/**
 * 安全操作工具，针对系统提供的API会出现的安全问题进行修复
 *
 */
public class SafeUtils {

	/**
	 * 针对searchBoxJavaBridge_的注入漏洞补漏
	 */
	@SuppressLint("NewApi")
	public static void makeWebViewSafe(WebView webView) {
		// removeJavascriptInterface exists only from API 11, so on older platforms the WebView is
		// left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.removeJavascriptInterface("searchBoxJavaBridge_");

	}

}
