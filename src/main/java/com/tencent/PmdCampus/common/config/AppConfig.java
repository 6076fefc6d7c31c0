/*
 * Static accessors over Android resources for server hosts, a port, a login test flag and the
 * debug switch. init stores the Resources once, and every getter reads from it, so calling any
 * getter before init throws NullPointerException.
 */
package com.tencent.PmdCampus.common.config;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.PmdCampus.R;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class AppConfig {

	private static Resources resources;
	
	public static void init(Context context) {
		resources = context.getResources();
	}
	
	public static SocketAddress getSocketAddress() {
		// A new InetSocketAddress is built on each call, and that constructor tries to resolve the
		// host name.
		String host = resources.getString(R.string.host);
		int port = resources.getInteger(R.integer.port);
		return new InetSocketAddress(host, port);
	}
	
	/**
	 * 获取http 地址
	 */
	public static String getImageHost() {
		return resources.getString(R.string.image_http_host);
	}
	
	/**
	 * 获取http 地址
	 */
	public static String getWebHost() {
		return resources.getString(R.string.web_host);
	}
	
	public static String getWxHttpHost() {
		return resources.getString(R.string.wx_http_host);
	}
	
	public static int getWxLoginTestFlag() {
		return resources.getInteger(R.integer.wx_login_test_flag);
	}
	
	public static boolean isDebuggable() {
		return resources.getBoolean(R.bool.debuggable);
	}
	
}
