/*
 * Declares three Retrofit GET calls that take their full address at call time through @Url instead
 * of from the base URL. The other arguments are appended as query parameters; for example, appid
 * and code follow the given url in getAccessToken.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.WXResponse;
import com.tencent.PmdCampus.model.WXUserInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;
import rx.Observable;

public interface WXService {
    @GET
    Observable<WXResponse> getAccessToken(@Url String url,
                                    @Query("appid") String appid,
                                    @Query("code") String code);

    /**
     * Also takes its address from url, but returns a Call rather than an Observable, unlike the other two
     * calls.
     */
    @GET
    Call<WXResponse> refreshToken(@Url String url,
                                  @Query("appid") String appid,
                                  @Query("refresh_token") String refreshToken);
    /**
     * Retrofit leaves any null query value off the request, so a null accessToken or openid is
     * omitted rather than sent empty.
     */
    @GET
    Observable<WXUserInfoResponse> getUserInfo(@Url String url,
                                         @Query("access_token") String accessToken,
                                         @Query("openid") String openid);


}
