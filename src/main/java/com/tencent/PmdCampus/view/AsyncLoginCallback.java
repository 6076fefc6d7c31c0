/*
 * Login callback for the wlogin SDK that handles both the password and the password-free ticket
 * results. It first passes the returned WUserSigInfo to the activity's storeSkey, storeQQpayToken
 * and storeQQpayOpenid, then forwards every argument unchanged to the activity's method of the
 * same name.
 */
package com.tencent.PmdCampus.view;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

class AsyncLoginCallback extends oicq.wlogin_sdk.request.t {

    final AsyncActivity activity;

    AsyncLoginCallback(AsyncActivity activity) {

        this.activity = activity;
    }

    @Override
    public void OnGetStWithPasswd(String uin, long dwSrcAppid,
            int dwMainSigMap, long dwSubSigMap, String sms,
            WUserSigInfo uisi, int dwErrCode, ErrMsg errMsg) {

        // The three stores run before forwarding, so the activity's own handler runs after them;
        // they run whatever dwErrCode holds.
        activity.storeSkey(uisi);
        activity.storeQQpayToken(uisi);
        activity.storeQQpayOpenid(uisi);
        activity.OnGetStWithPasswd(uin, dwSrcAppid, dwMainSigMap, dwSubSigMap,
                sms, uisi, dwErrCode, errMsg);
    }

    @Override
    public void OnGetStWithoutPasswd(String uin, long dwSrcAppid,
            long dwMainSigMap, int dwSubSigMap, long dwServerTime,
            WUserSigInfo uisi, int dwErrCode, ErrMsg errMsg) {

        activity.storeSkey(uisi);
        activity.storeQQpayToken(uisi);
        activity.storeQQpayOpenid(uisi);
        activity.OnGetStWithoutPasswd(uin, dwSrcAppid, dwMainSigMap,
                dwSubSigMap, dwServerTime, uisi, dwErrCode, errMsg);
    }
}
