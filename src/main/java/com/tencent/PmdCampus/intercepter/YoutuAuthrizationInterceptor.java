/*
 * Sends every request on with fixed accept, Host and Content-Type headers and an Authorization
 * value taken from getYouTuSignToken.
 */
package com.tencent.PmdCampus.intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class YoutuAuthrizationInterceptor implements Interceptor{

	/**
	 * 2592000 seconds is 30 days.
	 */
	private static int EXPIRED_SECONDS = 2592000;
	
	private static String getYouTuSignToken(long expiredTime, String userId){
		return null;
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request oldRequest = chain.request();
		// addHeader appends rather than replaces, so any matching headers already on the request
		// stay alongside these.
		return chain.proceed(oldRequest.newBuilder()
				.addHeader("accept", "*/*")
				.addHeader("Host", "youtu.api.qcloud.com")
				.addHeader("Content-Type", "text/json")
				.addHeader("Authorization", getYouTuSignToken(EXPIRED_SECONDS, "YOUR_YOUTU_USER_ID"))
				.build());
	}
}
