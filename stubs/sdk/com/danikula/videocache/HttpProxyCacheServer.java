/*
 * Stand-in for VideoCache's HttpProxyCacheServer (com.danikula.videocache, not served by any
 * registry). It runs no local proxy: a video already cached in the app's cache folder is played
 * from there, any other URL is played from its source.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
	private final File cacheRoot;

	public HttpProxyCacheServer(Context context) {
		cacheRoot = new File(context.getCacheDir(), "video-cache");
		cacheRoot.mkdirs();
	}

	public String getProxyUrl(String url) {
		File cached = new File(cacheRoot, cacheName(url));
		return cached.isFile() ? android.net.Uri.fromFile(cached).toString() : url;
	}

	public boolean isCached(String url) {
		return new File(cacheRoot, cacheName(url)).isFile();
	}

	private static String cacheName(String url) {
		return Integer.toHexString(url.hashCode()) + "_" + url.length();
	}
}
