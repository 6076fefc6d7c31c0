/*
 * Stand-in for the WeChat SDK. There is no WeChat app here; the run says by system properties
 * what it would answer:
 *   wechat.installed=true     WeChat counts as installed (also implied by wechat.auth.code);
 *   wechat.auth.code=CODE     a sign-in request completes with this auth code; without it the
 *                             user cancels (ERR_USER_CANCEL).
 * A request's answer comes back the way WeChat's does: the app's <package>.wxapi.WXEntryActivity
 * is started with it, and handleIntent there hands it to the handler. Shares to an installed
 * WeChat succeed and are kept in getSentMessages.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static final String EXTRA_RESP = "wx_stand_in_resp";
    private static final int SUPPORTED_API = 0x21020001 + 1;
    private static final List<SendMessageToWX.Req> sentMessages = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static List<SendMessageToWX.Req> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<SendMessageToWX.Req>(sentMessages);
        }
    }

    static boolean installed() {
        return "true".equals(System.getProperty("wechat.installed")) || System.getProperty("wechat.auth.code") != null;
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        public boolean registerApp(String appId) {
            return installed();
        }

        public void unregisterApp() {
        }

        public boolean isWXAppInstalled() {
            return installed();
        }

        public boolean isWXAppSupportAPI() {
            return installed();
        }

        public int getWXAppSupportAPI() {
            return installed() ? SUPPORTED_API : 0;
        }

        public boolean sendReq(BaseReq req) {
            if (!installed()) {
                return false;
            }
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = System.getProperty("wechat.auth.code");
                auth.state = ((SendAuth.Req) req).state;
                auth.errCode = auth.code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                synchronized (sentMessages) {
                    sentMessages.add((SendMessageToWX.Req) req);
                }
                resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_RESP, bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent == null ? null : intent.getBundleExtra(EXTRA_RESP);
            if (bundle == null) {
                return false;
            }
            BaseResp resp = bundle.getInt("wx_type") == SendAuth.TYPE ? new SendAuth.Resp() : new SendMessageToWX.Resp();
            resp.fromBundle(bundle);
            handler.onResp(resp);
            return true;
        }
    }
}
