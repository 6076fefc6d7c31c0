package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.WXResponse;
import com.tencent.PmdCampus.model.WXUserInfoResponse;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.v;
import rx.c_2;

/**
 * No call here carries a path of its own; each takes it from the url argument. refreshWechatToken
 * returns retrofit2.b_2, unlike the other two.
 */
public interface WechatApi {

    /**
     * 微信用户授权，返回token
     */
    @f
    c_2<WXResponse> getWechatToken(@v String url,
                                   @TIMElem(a = "appid") String appId,
                                   @TIMElem(a = "code") String code);

    /**
     * 获取用户信息
     */
    @f
    c_2<WXUserInfoResponse> getWechatUserInfo(@v String url,
                                              @TIMElem(a = "access_token") String token,
                                              @TIMElem(a = "openid") String openId);

    /**
     * 刷新access_token
     */
    @f
    retrofit2.b_2<WXResponse> refreshWechatToken(@v String url,
                                                 @TIMElem(a = "appid") String appId,
                                                 @TIMElem(a = "refresh_token") String refreshToken);

}
