/*
 * OkHttp interceptor that stamps outgoing requests with the stored user's identity headers. It
 * does this only when a valid user is stored and the request carries no Authorization header yet;
 * otherwise the request goes through unchanged. The static getXClient builds the comma-separated
 * client descriptor, which TokenAuthenticator reuses when it rebuilds a request.
 */
package com.tencent.PmdCampus.intercepter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.LocalUserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于给接口添加Authorization请求头
 */
public class AuthorizationInterceptor implements Interceptor {

    /**
     * Used on every request to read the stored user and to gather device details for x-client.
     */
    private Context mContext;

    public AuthorizationInterceptor(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The user is read fresh on each call, so a login or a cleared user takes effect on the
        // next request.
        LocalUserInfo userInfo = UserPref.getLocalUserInfo(mContext);
        Request request = chain.request();
        Response response = null;
        // An Authorization header already on the request is never replaced, so a token set by the
        // caller wins.
        if (userInfo != null && userInfo.isValid()
                && TextUtils.isEmpty(request.header("Authorization"))) {
            Request.Builder builder = request.newBuilder()
                    .header("x-user", userInfo.getUid())
                    .header("x-client", getXClient(mContext, "android"))
                    .header("Authorization", "Bearer " + userInfo.getAccesstoken())
                    .header("x-qcloud-im", "appid=" + Config.IM_SDK_APP_ID);

            // At most one third-party header is added, and none when the user is neither QQ nor
            // WeChat.
            if (userInfo.isQQUser()) {
                builder.header("x-3rd-qq", "appid=YOUR_QQ_APP_ID");
            } else if (userInfo.isWXUser()) {
                builder.header("x-3rd-weixin", "appid=YOUR_WX_APP_ID");
            }
            response = chain.proceed(builder.build());
        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * Builds, for example,
     * "platform=android,version=<code>,device=<id>,channel=<ch>,model=<info>", with no trailing
     * comma after model.
     */
    public static String getXClient(Context context, String platform) {
        StringBuilder sb = new StringBuilder();
        sb.append("platform=").append(platform).append(",");
        sb.append("version=").append(SystemUtils.getAppVersionCode(context)).append(",");
        sb.append("device=").append(SystemUtils.getDeviceId(context)).append(",");
        sb.append("channel=").append(SystemUtils.getChannel(context)).append(",");
        sb.append("model=").append(SystemUtils.getDeviceInfo(context));
        return sb.toString();
    }
}
