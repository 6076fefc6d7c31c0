/*
 * One GET to a caller-supplied URL that appends the access token, openid and consumer key as
 * queries and parses the reply as QQGetUserInfoResponse.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.QQGetUserInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface QQService {

    @GET
    Observable<QQGetUserInfoResponse> getUserInfo(
            @Url String url,
            @Query("access_token") String token,
            @Query("openid") String openid,
            @Query("oauth_consumer_key") String oauthConsumerKey
    );
}
