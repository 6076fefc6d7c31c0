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
                                    @TIMElem(a = "appid") String appid,
                                    @TIMElem(a = "code") String code);

    /**
     * Also takes its address from url, but returns b_2 rather than c_2, unlike the other two
     * calls.
     */
    @f
    b_2<WXResponse> refreshToken(@v String url,
                                  @TIMElem(a = "appid") String appid,
                                  @TIMElem(a = "refresh_token") String refreshToken);
    @f
    c_2<WXUserInfoResponse> getUserInfo(@v String url,
                                         @TIMElem(a = "access_token") String accessToken,
                                         @TIMElem(a = "openid") String openid);


}
