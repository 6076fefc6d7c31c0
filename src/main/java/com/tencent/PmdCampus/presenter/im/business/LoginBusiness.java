/*
 * Logs the current user into the IM SDK and renews the signature that login needs. Each TIMUser is
 * built the same way from the configured app id, a fixed account type and the given identifier,
 * and the app id string is parsed to an int for the SDK call. loginImWithNewSig chains
 * SigBusiness: it requests a signature, saves it with the time it was received, then logs in with
 * the saved user's uid and passes the signature on to the caller's onNext. The DUMMY callbacks are
 * shared handlers that only log, for calls whose result nobody waits on.
 */
package com.tencent.PmdCampus.presenter.im.business;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.igame.tools.log.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import rx.functions.Action1;
import rx.functions.Func1;

public class LoginBusiness {
    private static final String TAG = "LoginBusiness";

    public static final String APP_ID = Config.IM_SDK_APP_ID;
    public static final String ACCOUNT_TYPE = "5043";
    public static final String APP_VERSION = "1.0";

    /**
     * Shared callback for fire-and-forget SDK calls: errors are logged with code and text, success
     * with an empty line.
     */
    public static final TIMCallBack DUMMY = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            Logger.e("error=" + code + ", " + desc);
        }

        @Override
        public void onSuccess() {
            Logger.i("");
        }
    };

    /**
     * Receives the signature after the login step; only an empty or null one is logged, since in
     * that case no login was attempted.
     */
    public static final Action1<String> DUMMY_ON_NEXT = new Action1<String>() {
        @Override
        public void call(String s) {
            if (TextUtils.isEmpty(s)) {
                Logger.e("empty sig from net!");
            }
        }
    };

    public static final Action1<Throwable> DUMMY_ON_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Logger.e("" + throwable);
        }
    };

    private LoginBusiness() {
    }

    /**
     * 初始化存储
     */
    public static void initStorage(String identifier, String userSig, TIMCallBack callback) {
        TIMUser user = new TIMUser();
        user.setAccountType("5043");
        user.setAppIdAt3rd(Config.IM_SDK_APP_ID);
        user.setIdentifier(identifier);
        // Integer.parseInt throws NumberFormatException if the configured app id is not a plain
        // integer, and the SDK call and its callback are then skipped.
        TIMManager.getInstance().initStorage(Integer.parseInt(Config.IM_SDK_APP_ID), user, userSig, callback);
    }

    /**
     * 登录imsdk
     */
    public static void loginIm(String identifier, String userSig, TIMCallBack callback) {
        // With a null identifier or signature nothing is sent to the SDK and callback is never
        // invoked, so a caller waiting on it gets no answer.
        if (identifier != null && userSig != null) {
            TIMUser timUser = new TIMUser();
            timUser.setAccountType("5043");
            timUser.setAppIdAt3rd(Config.IM_SDK_APP_ID);
            timUser.setIdentifier(identifier);
            Logger.d(TAG, "im_sdk_app_id:" + Config.IM_SDK_APP_ID);
            TIMManager.getInstance().login(Integer.parseInt(Config.IM_SDK_APP_ID), timUser, userSig, callback);
        } else {
            Logger.e("identify or userSig is null");
        }
    }

    /**
     * Logs in again with a new signature for the stored user. The app id, account type and
     * version are this build's own (APP_ID, ACCOUNT_TYPE, APP_VERSION); outcomes are only logged.
     */
    public static void loginIm(Context context, String appId, String accountType, String appVersion) {
        loginImWithNewSig(context, DUMMY, DUMMY_ON_NEXT, DUMMY_ON_ERROR);
    }

    /**
     * reqSig runs the request on an io thread and delivers on the main thread, so the map step and
     * the login call run on the main thread; request errors and any exception thrown inside map go
     * to onError.
     */
    public static void loginImWithNewSig(final Context context, final TIMCallBack callback, Action1<String> onNext, Action1<Throwable> onError) {
        SigBusiness.reqSig()
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // An empty or null signature passes through unchanged with no save and no
                        // login; a non-empty one is saved first, so its uid and timestamp are
                        // stored before login starts.
                        if (!TextUtils.isEmpty(s)) {
                            loginIm(SigBusiness.saveNewSig(context, s).getUid(), s, callback);
                        }
                        return s;
                    }
                })
                .subscribe(onNext, onError);
    }

    public static void logout(TIMCallBack callback) {
        TIMManager.getInstance().logout(callback);
    }
}
