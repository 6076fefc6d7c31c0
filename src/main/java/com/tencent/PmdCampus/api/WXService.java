package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.WXResponse;
import com.tencent.PmdCampus.model.WXUserInfoResponse;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.v;
import retrofit2.b_2;

import rx.c_2;

public interface WXService {
    /**
     * No path is given here; the full address comes from the url argument on each call.
     */
    @f
    c_2<WXResponse> getAccessToken(@v String url,
                                    @s(a = "appid") String appid,
                                    @s(a = "code") String code);

    /**
     * Also takes its address from url, but returns b_2 rather than c_2, unlike the other two
     * calls.
     */
    @f
    b_2<WXResponse> refreshToken(@v String url,
                                  @s(a = "appid") String appid,
                                  @s(a = "refresh_token") String refreshToken);
    @f
    c_2<WXUserInfoResponse> getUserInfo(@v String url,
                                         @s(a = "access_token") String accessToken,
                                         @s(a = "openid") String openid);


}
