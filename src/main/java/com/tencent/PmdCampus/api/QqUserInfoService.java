package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.QQGetUserInfoResponse;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.v;
import rx.c_2;

public interface QqUserInfoService {
    /**
     * Unlike every other call, no path is fixed here. The address comes from the url argument.
     */
    @f
    c_2<QQGetUserInfoResponse> getQqUserInfo(@v String url, @TIMElem(a = "access_token") String accessToken, @TIMElem(a = "openid") String openid, @TIMElem(a = "oauth_consumer_key") String oauthConsumerKey);
}
