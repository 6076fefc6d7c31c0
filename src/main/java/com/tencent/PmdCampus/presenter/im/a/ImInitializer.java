/*
 * Sets the chosen log level, then sets up the IM SDK and installs a user status listener. On a
 * forced offline it clears stored user data, calls the SDK with a callback that only logs
 * failures, and restarts at SplashActivity. On an expired signature it logs in again through
 * LoginBusiness with its default callbacks.
 */
package com.tencent.PmdCampus.presenter.im.a;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.view.SplashActivity;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.tencent.TIMCallBack;

/**
 * 初始化 IM SDK
 */
public class ImInitializer {
  private static final String tag = ImInitializer.class.getSimpleName();

  private ImInitializer() {
    // no instance
  }

  private static void initImSdk(final Context context) {
    TIMManager imSdk = TIMManager.b();
    imSdk.a(context);
    imSdk.z();
    imSdk.p();
    imSdk.a(new TIMUserStatusListener() {
      @Override
      public void onForceOffline() {
        Toast.makeText(context, "你的账号已在其他地方登录", Toast.LENGTH_SHORT).show();
        UserPrefs.clearUserInfo(context);
        TIMManager.b().a(new TIMCallBack() {
          @Override
          public void onSuccess() {
          }

          @Override
          public void onError(int code, String desc) {
            LogUtils.logDebug(tag, "logout failed. code: " + code + " errmsg: " + desc);
          }
        });
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK drops the
        // existing back stack so only the splash screen remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
      }

      @Override
      public void onUserSigExpired() {
        LoginBusiness.loginWithNewSig(context, LoginBusiness.loginCallback,
          LoginBusiness.sigSuccessAction, LoginBusiness.sigErrorAction);
      }
    });
    LogUtils.logDebug(tag, "initIMsdk");
  }

  /**
   * logLevel indexes TIMLogLevel.values() and must lie within its range; the level is applied
   * before setup.
   */
  public static void initWithLogLevel(Context context, int logLevel) {
    TIMManager.b().a(TIMLogLevel.values()[logLevel]);
    initImSdk(context);
  }
}
