/*
 * Stand-in for the QQ connect SDK. There is no QQ app here; the run supplies the account by
 * system properties:
 *   qq.login.openid=OPENID        a sign-in completes with this openid (and
 *   qq.login.access_token=TOKEN   this token, "token-" + openid when unset);
 * without qq.login.openid the user cancels the sign-in. Shares complete when an account is
 * supplied and fail with an error otherwise; they are kept in getShares. Answers are delivered on
 * the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    private static final List<Bundle> shares = new ArrayList<Bundle>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static List<Bundle> getShares() {
        synchronized (shares) {
            return new ArrayList<Bundle>(shares);
        }
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty("qq.login.openid");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    listener.onCancel();
                    return;
                }
                String accessToken = System.getProperty("qq.login.access_token", "token-" + openId);
                token.setOpenId(openId);
                token.setAccessToken(accessToken);
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("expires_in", 7776000);
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** Shared by the share entry points: keeps the share and answers it. */
    public static void share(final Bundle params, final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (System.getProperty("qq.login.openid") == null) {
                    if (listener != null) {
                        listener.onError(new UiError(-6, "QQ is not available", null));
                    }
                    return;
                }
                synchronized (shares) {
                    shares.add(new Bundle(params));
                }
                if (listener != null) {
                    try {
                        listener.onComplete(new JSONObject().put("ret", 0));
                    } catch (JSONException e) {
                        listener.onError(new UiError(-4, e.getMessage(), null));
                    }
                }
            }
        });
    }

    /** Answers arrive directly, never through an activity result; nothing to hand on. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
