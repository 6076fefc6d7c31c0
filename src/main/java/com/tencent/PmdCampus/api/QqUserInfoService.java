/*
 * @Url makes the caller's full address replace the base URL, and the three OAuth values are
 * appended to it as query parameters.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.QQGetUserInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface QqUserInfoService {
    @GET
    Observable<QQGetUserInfoResponse> getQqUserInfo(@Url String url, @Query("access_token") String accessToken, @Query("openid") String openid, @Query("oauth_consumer_key") String oauthConsumerKey);
}
