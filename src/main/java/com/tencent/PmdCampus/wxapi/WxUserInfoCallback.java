/*
 * Turns the result of the WeChat user-info request into a step-3 report to the requester's
 * listener. A failed request gives 1, a body containing "errcode" gives 2, and any other body is
 * saved to WeixinLoginPrefs and gives 0.
 */
package com.tencent.PmdCampus.wxapi;

import android.content.Context;

import com.tencent.PmdCampus.module.base.net.http.HttpCallback;
import com.tencent.PmdCampus.module.user.prefs.WeixinLoginPrefs;

class WxUserInfoCallback implements HttpCallback {

	final WxUserInfoRequester requester;
	final Context context;

	WxUserInfoCallback(WxUserInfoRequester requester, Context context) {
		this.requester = requester;
		this.context = context;
	}

    @Override
    public void onSuccess(String response) {
        if (response.contains("errcode")) {
            requester.callback.onWXloginFinish(3, 2);
        } else {
            // The body is saved before 0 is reported, so the listener can read it at once.
            WeixinLoginPrefs.setUserInfo(context, response);
            requester.callback.onWXloginFinish(3, 0);
        }
    }

    @Override
    public void onFailure() {
        requester.callback.onWXloginFinish(3, 1);
    }
}
