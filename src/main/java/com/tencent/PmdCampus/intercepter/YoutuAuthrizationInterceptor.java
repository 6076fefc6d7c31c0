package com.tencent.PmdCampus.intercepter;

import java.io.IOException;

import okhttp3.q;
import okhttp3.v;
import okhttp3.x;

public class YoutuAuthrizationInterceptor implements TIMConversation{

	/**
	 * 2592000 seconds is 30 days.
	 */
	private static int EXPIRED_SECONDS = 2592000;
	
	private static String getYouTuSignToken(long expiredTime, String userId){
		return null;
	}
	
	/**
	 * Every request gets fixed accept, Host and Content-Type values, plus the result of
	 * getYouTuSignToken as Authorization.
	 */
	@Override
	public x intercept(q.a_2 chain) throws IOException {
		v oldRequest = chain.a();
		return chain.a(oldRequest.e()
				.b("accept", "*/*")
				.b("Host", "youtu.api.qcloud.com")
				.b("Content-Type", "text/json")
				.b("Authorization", getYouTuSignToken(EXPIRED_SECONDS, "YOUR_YOUTU_USER_ID"))
				.a());
	}
}
