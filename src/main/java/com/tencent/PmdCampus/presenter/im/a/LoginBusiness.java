/*
 * Logs the current user into the IM SDK, either with a signature already in hand or after fetching
 * a new one; the three static members are default callbacks that only log.
 */
package com.tencent.PmdCampus.presenter.im.a;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMCallBack;

import rx.functions.Action1;
import rx.functions.Func1;

public class LoginBusiness {

  public static final TIMCallBack loginCallback = new TIMCallBack() {
    @Override
    public void onSuccess() {
      LogUtils.logDebug("LoginBusiness", "");
    }
    @Override
    public void onError(int code, String errorMsg) {
      LogUtils.logError("LoginBusiness", "error=" + code + ", " + errorMsg);
    }
  };

  public static final Action1<String> sigSuccessAction = new Action1<String>() {
    @Override
    public void call(String userSig) {
      if (TextUtils.isEmpty(userSig)) {
        LogUtils.logError("LoginBusiness", "empty sig from net!");
      }
    }
  };

  public static final Action1<Throwable> sigErrorAction = new Action1<Throwable>() {
    @Override
    public void call(Throwable e) {
      LogUtils.logException("LoginBusiness", e);
    }
  };

  /**
   * The map step runs after fetchUserSig has switched to the main thread. A non-empty signature is
   * stored first so its uid can be read back for the login, then it goes on to sigSuccess, while
   * network errors go to sigError; an empty one skips storing and login.
   */
  public static void loginWithNewSig(final Context context, final TIMCallBack listener,
                                     final Action1<String> sigSuccess, final Action1<Throwable> sigError) {
    LogUtils.logDebug("LoginBusiness", "login im with new sig from net");

    UserSigProvider.fetchUserSig()
      .map(new Func1<String, String>() {
        @Override
        public String call(String userSig) {
          if (!TextUtils.isEmpty(userSig)) {
            LocalUserInfo user = UserSigProvider.saveUserSig(context, userSig);
            loginIm(user.getUid(), userSig, listener);
          }
          return userSig;
        }
      })
      .subscribe(sigSuccess, sigError);
  }

  /**
   * Returns without calling the SDK if either argument is null. The app id is passed as a string
   * and also parsed to int, so it must be numeric or Integer.parseInt throws
   * NumberFormatException.
   */
  public static void loginIm(String uid, String usersig, TIMCallBack listener) {
    if (uid == null || usersig == null) {
      LogUtils.logError("LoginBusiness", "identify or userSig is null");
      return;
    }

    TIMUser userIdInfo = new TIMUser();
    userIdInfo.a("YOUR_ACCOUNT_TYPE");
    userIdInfo.b(AppConfig.imSdkAppId);
    userIdInfo.c(uid);
    LogUtils.logDebug("LoginBusiness", "im_sdk_app_id:" + AppConfig.imSdkAppId);
    TIMManager.b().a(Integer.parseInt(AppConfig.imSdkAppId), userIdInfo, usersig, listener);
  }

  /**
   * Same user setup as loginIm, without the null check, handed to a different SDK method.
   */
  public static void loginImDirect(String identifier, String usersig, TIMCallBack listener) {
    TIMUser userIdInfo = new TIMUser();
    userIdInfo.a("YOUR_ACCOUNT_TYPE");
    userIdInfo.b(AppConfig.imSdkAppId);
    userIdInfo.c(identifier);

    TIMManager.b().b(Integer.parseInt(AppConfig.imSdkAppId), userIdInfo, usersig, listener);
  }

}
