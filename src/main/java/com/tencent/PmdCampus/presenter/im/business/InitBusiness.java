/*
 * Sets up the IM SDK with a context: it initialises the manager, turns off automatic and crash
 * reporting, and installs a status listener for being logged in elsewhere and for an expired
 * signature. The two start overloads are the way in, and the second first chooses the SDK log
 * level by its position in TIMLogLevel. On a forced offline the listener wipes the saved user,
 * logs out and restarts at the splash screen. When the signature expires it asks LoginBusiness to
 * fetch a fresh signature and log in again.
 */
package com.tencent.PmdCampus.presenter.im.business;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.view.SplashActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

public class InitBusiness {
    private static final String TAG = InitBusiness.class.getSimpleName();

    private InitBusiness() {
    }

    /**
     * 初始化imsdk
     */
    private static void initImsdk(final Context context) {
        // 初始化IM SDK
        TIMManager.getInstance().init(context);
        // 禁用自动上报
        TIMManager.getInstance().disableAutoReport();
        // 禁用crash上报
        TIMManager.getInstance().disableCrashReport();
        // 监听被踢下线和票据过期
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // The toast, the clearing of the user pref and the splash restart all happen right
                // away on the callback, without waiting for the logout result.
                Toast.makeText(context, "你的账号已在其他地方登录", Toast.LENGTH_SHORT).show();
                UserPref.clear(context);
                // The logout outcome is only logged; the activity switch below does not depend on
                // it.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String errmsg) {
                        Logger.d(TAG, "logout failed. code: " + code + " errmsg: " + errmsg);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                Intent i = new Intent(context, SplashActivity.class);
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity; CLEAR_TASK removes the task's existing activities so only the splash
                // screen remains.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }

            @Override
            public void onUserSigExpired() {
                // Requests a new signature, saves it and logs in again; with the shared callbacks,
                // success and failure only reach the log.
                LoginBusiness.loginImWithNewSig(context, LoginBusiness.DUMMY, LoginBusiness.DUMMY_ON_NEXT,
                        LoginBusiness.DUMMY_ON_ERROR);
            }
        });

        Logger.d(TAG, "initIMsdk");
    }

    public static void start(Context applicationContext) {
        initImsdk(applicationContext);
    }

    public static void start(Context applicationContext, int level) {
        // level is an index into TIMLogLevel.values(), so 0 picks the first constant; a value
        // outside 0..length-1 throws ArrayIndexOutOfBoundsException before the SDK is initialised.
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[level]);
        initImsdk(applicationContext);
    }
}
