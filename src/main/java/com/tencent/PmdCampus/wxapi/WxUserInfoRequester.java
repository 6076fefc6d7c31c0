/*
 * Requests the WeChat user profile for the current session. fetchUserInfo checks its inputs,
 * builds the userinfo URL and hands a GET to a shared HttpRequester. A WxUserInfoCallback then
 * reports the outcome as step 3 to the listener given at construction.
 */
package com.tencent.PmdCampus.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.base.net.http.HttpRequester;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;

public class WxUserInfoRequester {

    WxLoginFinishListener callback = null;
    public static String cachedAccessToken = null;

    private static String baseUrl = "https://api.weixin.qq.com";
    private static String userInfoPath = "/sns/userinfo?";

    /**
     * Static, so every requester sends through one client.
     */
    static HttpRequester httpClient = new HttpRequester();

    public WxUserInfoRequester(WxLoginFinishListener callback) {
        this.callback = callback;
    }

    public void fetchUserInfo(Context context, WxKey key) {
        if (key == null ||
                TextUtils.isEmpty(UserSession.getInstance(context).getUid()) ||
                TextUtils.isEmpty(key.getAccessToken())) {
            // A missing key, uid or token is reported as code 2 at once, and no request is sent.
            callback.onWXloginFinish(3, 2);
            return;
        }

        StringBuilder urlSB = new StringBuilder();
        urlSB.append(baseUrl).append(userInfoPath);
        // The session uid is sent as the openid, giving
        // .../sns/userinfo?openid=<uid>&access_token=<token>.
        urlSB.append("openid=").append(UserSession.getInstance(context).getUid())
                .append("&").append("access_token=").append(key.getAccessToken());

        httpClient.get(urlSB.toString(), new WxUserInfoCallback(this, context));
    }
}
