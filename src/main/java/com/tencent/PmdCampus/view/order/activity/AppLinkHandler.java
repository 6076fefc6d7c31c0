/*
 * Opens another app from a web-style link whose query string carries a package name, a start URI
 * for each user type and a download URL. openLink checks the link, reads its parameters through
 * parseUrlParams and tries canHandleLink. If that fails, it falls back to startDownload, and each
 * failure shows a short toast.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.tencent.PmdCampus.view.order.OrderTimeUtils;

import cn.edu.hust.cm.commons.android.IntentUtils;

import java.util.HashMap;

public class AppLinkHandler {
	private final Context mContext;

	public AppLinkHandler(Context context) {
		mContext = context;
	}

	/***
	 * 打开关联应用，无法打开时尝试下载
	 */
	public void openLink(String link) {
		// Only http and https links get past this check; anything else, null included, stops here
		// with an error toast.
		if (!URLUtil.isNetworkUrl(link)) {
			showToast("非法地址");
			return;
		}
		HashMap<String, String> params = parseUrlParams(link);
		String appPackage = params.get("package_name");
		String appLink = null;
		// Teachers get wx_start and students get qq_start; any other user leaves appLink null, so
		// only the package is tried.
		if (OrderTimeUtils.isTeacherUser(mContext)) {
			appLink = params.get("wx_start");
		} else if (OrderTimeUtils.isStudentUser(mContext)) {
			appLink = params.get("qq_start");
		}

		// When the link carries neither a package nor a start URI for this user, nothing happens
		// and no toast is shown.
		if (appLink != null || appPackage != null) {
			if (!canHandleLink(appPackage, appLink)) {
				String downloadUrl = params.get("android_download");
				// A missing android_download parameter gives null, which fails this check and
				// shows the cannot-download toast.
				if (URLUtil.isNetworkUrl(downloadUrl)) {
					startDownload(downloadUrl);
				} else {
					showToast("无法下载");
				}
			}
		}
	}

	/** 是否能处理该Link */
	private boolean canHandleLink(String appPackage, String appLink) {
		// Launching the package is tried first, and the start URI only if that fails. When
		// resolveActivity returns null, no installed app claims the URI, so false comes back
		// without starting anything.
		if (IntentUtils.launchApp(mContext, appPackage)) {
			return true;
		} else if (appLink == null) {
			return false;
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
			return intent.resolveActivity(mContext.getPackageManager()) != null && IntentUtils.startActivity(mContext, intent);
		}
	}

	private void startDownload(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (IntentUtils.startActivity(mContext, intent)) {
			showToast("开始下载");
		} else {
			showToast("无法下载");
		}
	}

	/**
	 * Extracts the query parameters of the URL into a map
	 */
	public static HashMap<String, String> parseUrlParams(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		Uri uri = Uri.parse(url);
		// Uri.getQueryParameterNames throws for non-hierarchical URIs, which openLink avoids by
		// requiring a network URL first. For a repeated key such as a=1&a=2, only the first value,
		// 1, is kept.
		for (String key : uri.getQueryParameterNames()) {
			params.put(key, uri.getQueryParameter(key));
		}
		return params;
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

}
