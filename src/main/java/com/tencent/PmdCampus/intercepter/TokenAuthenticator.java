package com.tencent.PmdCampus.intercepter;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.WXService;
import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.WXResponse;

import java.io.IOException;

import okhttp3.b;
import okhttp3.v;
import okhttp3.x;
import okhttp3.z;

/**
 * 该拦截器用于刷新微信access_token
 */

public class TokenAuthenticator implements b {

    /**
     * Only login type "2" with a stored refresh token is retried. The token is refreshed
     * synchronously and saved, and then the failed request is rebuilt with the new bearer token.
     * Every other case returns null, including an empty refreshed token.
     */
    @Override
    public v authenticate(TIMFriendFutureItem route, x response) throws IOException {
        LocalUserInfo userInfo = UserPref.getLocalUserInfo(CampusApplication.getCampusApplicationContext());
        if ("2".equals(userInfo.getLoginType())) {
            WXService wxService = CampusApplication.getCampusApplication().getRestfulService(WXService.class);
            if (!TextUtils.isEmpty(userInfo.getRefreshtoken())) {
                retrofit2.x<WXResponse> response1 = wxService.refreshToken(Config.WX_REFRESH_TOKEN_HTTP_URL, "YOUR_WX_APP_ID", userInfo.getRefreshtoken()).a();
                WXResponse right = response1.d();
                if (!TextUtils.isEmpty(right.getAccess_token())) {
                    userInfo.setAccesstoken(right.getAccess_token());
                    UserPref.setLocalUserInfo(CampusApplication.getCampusApplicationContext(), userInfo);
                    // These headers match AuthorizationInterceptor, minus the third-party appid
                    // header.
                    return response.a().e()
                            .a("x-user", userInfo.getUid())
                            .a("x-client", AuthorizationInterceptor.getXClient(CampusApplication.getCampusApplicationContext(), "android"))
                            .a("Authorization", "Bearer " + userInfo.getAccesstoken())
                            .a("x-qcloud-im", "appid=" + Config.IM_SDK_APP_ID).a();
                }
            }
        }
        return null;
    }
}
