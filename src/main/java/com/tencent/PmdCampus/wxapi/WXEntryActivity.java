/*
 * Serves as the entry point that the WeChat SDK calls back into. On creation it registers the app,
 * passes the launching intent to the SDK, and sends an authorization request when the intent asks
 * for login. Responses reach onResp through handleIntent, called from onCreate or onNewIntent. A
 * share result posts an event only on success. A login result is posted on the event bus and also
 * sent as a local broadcast. The activity finishes on every resume, so it stays open only briefly.
 */
package com.tencent.PmdCampus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.ShareSuccessEvent;
import com.tencent.PmdCampus.busevent.WxAuthResultEvent;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.BareView;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements BareView, IWXAPIEventHandler {
    public static final String WX_LOGIN_TRANSATION = "login_transation";
    public static final String WX_SHARE_TRANSATION = "share";
    public static final String INTENT_DATA_TYPE = "type";
    public static final int TYPE_LOGIN = 1;
    private IWXAPI wxApi;
    /**
     * Holds the "type" extra of the launching intent; any value other than TYPE_LOGIN sends no
     * authorization request.
     */
    private int intentType;

    public static final int TIMELINE_SUPPORTED_VERSION = 553779201;

    /**
     * Drops the app's registration with WeChat, so that the next registerApp starts afresh.
     */
    public static void removeWechatChannel() {
        WXAPIFactory.createWXAPI(CampusApplication.getAppContext(), "YOUR_WX_APP_ID", false).unregisterApp();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxentry);

        // Register this app with WeChat
        wxApi = WXAPIFactory.createWXAPI(CampusApplication.getAppContext(), "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // Lets the SDK dispatch an intent that carries a WeChat request or response to onReq or
        // onResp on this handler.
        wxApi.handleIntent(getIntent(), this);

        // A login request starts the WeChat authorization
        intentType = SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_TYPE);
        if (intentType == TYPE_LOGIN){
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "campusx";
            // Example: an intent with type=1 sends this request, and its response returns with
            // transaction "login_transation", which onResp matches by exact equality.
            req.transaction = WX_LOGIN_TRANSATION;
            wxApi.sendReq(req);
        }
    }

    public void onIMError(int i, String s) {
        LogUtils.logError(WXEntryActivity.class.getSimpleName(), "error=" + i + ",reason=" + s);
        showToast("IM登录失败");
        finish();
    }

    public void onIMSuccess() {
        showToast("IM登录成功");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the newest
        // delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Toast.makeText(this, "onReq", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Share transactions are matched by prefix, so "share" followed by any suffix counts; the
        // null check keeps responses without a transaction out of both branches.
        if (baseResp.transaction != null
                && baseResp.transaction.startsWith(WX_SHARE_TRANSATION)) {
            SendMessageToWX.Resp mResp = (SendMessageToWX.Resp) baseResp;
            int result = mResp.errCode;
            // A failed or cancelled share posts nothing and does not finish here; onResume still
            // closes the activity.
            if (result == BaseResp.ErrCode.ERR_OK) {
                EventBus.getInstance().post(new ShareSuccessEvent());
                finish();
            }
        } else if (WX_LOGIN_TRANSATION.equals(baseResp.transaction)
                ){
            // The cast depends on the transaction tag, which only the request built in onCreate
            // sets.
            SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
            WxAuthResultEvent event = new WxAuthResultEvent();
            event.setResp(authResp);
            EventBus.getInstance().post(event);
            // The older LoginActivity waits for the same answer as a local broadcast.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(LoginActivity.WX_LOGIN_MSG)
                    .putExtra("errCode", authResp.errCode).putExtra("code", authResp.code));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Responses from onCreate or onNewIntent have already been handled by the time onResume
        // runs.
        finish();
    }
}
