package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.WXResponse;
import com.tencent.PmdCampus.model.WXUserInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;
import rx.Observable;

/**
 * No call here carries a path of its own; each takes it from the url argument. refreshWechatToken
 * returns retrofit2.Call, unlike the other two.
 */
public interface WechatApi {

    /**
     * 微信用户授权，返回token
     */
    @GET
    Observable<WXResponse> getWechatToken(@Url String url,
                                   @Query("appid") String appId,
                                   @Query("code") String code);

    /**
     * 获取用户信息
     */
    @GET
    Observable<WXUserInfoResponse> getWechatUserInfo(@Url String url,
                                              @Query("access_token") String token,
                                              @Query("openid") String openId);

    /**
     * 刷新access_token
     */
    @GET
    Call<WXResponse> refreshWechatToken(@Url String url,
                                                 @Query("appid") String appId,
                                                 @Query("refresh_token") String refreshToken);

}
