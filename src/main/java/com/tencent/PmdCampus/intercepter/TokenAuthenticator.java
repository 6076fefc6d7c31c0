/*
 * Called by OkHttp after a 401. For a stored user with login type "2" who holds a refresh token,
 * it synchronously fetches a new WeChat access token and saves it. It then returns a copy of the
 * failed request carrying fresh identity headers. Returning null gives up, and the 401 reaches the
 * caller.
 */
package com.tencent.PmdCampus.intercepter;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.WXService;
import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.WXResponse;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 该拦截器用于刷新微信access_token
 */

public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // If the request that led here also got a 401, it stops, so each call gets at most one
        // refresh attempt instead of looping.
        if (response.priorResponse() != null && response.priorResponse().code() == 401) {
            return null;
        }
        LocalUserInfo userInfo = UserPref.getLocalUserInfo(CampusApplication.getCampusApplicationContext());
        if ("2".equals(userInfo.getLoginType())) {
            WXService wxService = CampusApplication.getCampusApplication().getRestfulService(WXService.class);
            if (!TextUtils.isEmpty(userInfo.getRefreshtoken())) {
                // execute() blocks, which is allowed because OkHttp calls authenticators off the
                // main thread.
                retrofit2.Response<WXResponse> response1 = wxService.refreshToken(Config.WX_REFRESH_TOKEN_HTTP_URL, "YOUR_WX_APP_ID", userInfo.getRefreshtoken()).execute();
                WXResponse right = response1.body();
                if (right != null && !TextUtils.isEmpty(right.getAccess_token())) {
                    userInfo.setAccesstoken(right.getAccess_token());
                    // Persisted so later requests through AuthorizationInterceptor pick up the new
                    // token.
                    UserPref.setLocalUserInfo(CampusApplication.getCampusApplicationContext(), userInfo);
                    // Same headers as AuthorizationInterceptor, except the third-party app id
                    // header; header() overwrites the stale Authorization.
                    return response.request().newBuilder()
                            .header("x-user", userInfo.getUid())
                            .header("x-client", AuthorizationInterceptor.getXClient(CampusApplication.getCampusApplicationContext(), "android"))
                            .header("Authorization", "Bearer " + userInfo.getAccesstoken())
                            .header("x-qcloud-im", "appid=" + Config.IM_SDK_APP_ID).build();
                }
            }
        }
        return null;
    }
}
