/*
 * Takes one snapshot of the active network at construction: either Wi-Fi, or for a mobile
 * connection the APN name and whether a WAP proxy host and port apply. The results stay in fields
 * that callers read and can override through the getters and setters, and they are not refreshed
 * afterwards. Only isNetworkConnected queries the system again on each call.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 访问工具，目前仅用于获取网络环境信息，如是否WIFI，移动网络则根据APN获取代理环境等
 *
 */
public class HttpTools {

	/**
	 * Used both for the check at construction and for every isNetworkConnected call.
	 */
	private Context context;

	/**是否使用WAP代理，移动网络下根据当前APN判断*/
	private boolean mUseWap = false;
	/**移动网络环境情况，如WAP*/
	private String mNetType = "";
	/**移动网络情况，WAP代理情况，使用代理有IP以及端口号*/
	private String mHost = "";
	private int mPort = 0;

	public HttpTools(Context context) {
		this.context = context;
		checkNetworkType();
	}

	private void checkNetworkType() {
		ConnectivityManager connMgr = (ConnectivityManager) this.context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// With no active network the fields keep their defaults: no WAP, empty type, empty host
		// and port 0.
		if (info != null) {
			if ("wifi".equals(info.getTypeName()
					.toLowerCase(Locale.getDefault()))) {
				mNetType = "wifi";
				mUseWap = false;
			} else {
				checkApn(info);
			}
		}
	}

	/**
	 * For mobile connections the extra info holds the APN name; when it is absent nothing changes.
	 */
	private void checkApn(NetworkInfo info) {
		if (info.getExtraInfo() == null) {
			return;
		}

		mNetType = info.getExtraInfo().toLowerCase(Locale.getDefault());
		if (mNetType == null) {
			return;
		}

		// APN names starting with one of the WAP prefixes turn on the proxy with a fixed host and
		// port 80. The "net" prefixes clear the flag, and any other name only updates the net
		// type.
		if (mNetType.startsWith("cmwap") ||
				mNetType.startsWith("uniwap") ||
				mNetType.startsWith("3gwap")) {
			mUseWap = true;
			mHost = "10.0.0.172";
			mPort = 80;
		} else if (mNetType.startsWith("ctwap")) {
			mUseWap = true;
			mHost = "10.0.0.200";
			mPort = 80;
		} else if (mNetType.startsWith("cmnet") ||
				mNetType.startsWith("uninet") ||
				mNetType.startsWith("ctnet") ||
				mNetType.startsWith("3gnet")) {
			mUseWap = false;
		}
	}


	//============================================ 接口 ============================================

	public boolean isNetworkConnected(){
		// Asks the system afresh, so the answer can differ from the state captured in the
		// constructor.
		ConnectivityManager connMgr = (ConnectivityManager) this.context
		.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info != null) {
			return info.isConnectedOrConnecting();
		}
		return false;
	}

	public boolean isUseWap() {
		return mUseWap;
	}

	public void setUseWap(boolean userWap) {
		this.mUseWap = userWap;
	}

	public String getNetType() {
		return mNetType;
	}

	public void setNetType(String netType) {
		this.mNetType = netType;
	}

	public String getHost() {
		return mHost;
	}

	public void setHost(String host) {
		this.mHost = host;
	}

	public int getPort() {
		return mPort;
	}

	public void setPort(int port) {
		this.mPort = port;
	}

}
