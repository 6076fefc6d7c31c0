/*
 * Gets the IM user signature and records when it was saved. fetchUserSig requests it from
 * GroupChatApi on an IO thread and delivers only the sig string on the main thread.
 */
package com.tencent.PmdCampus.presenter.im.a;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.SigResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSigProvider {

  public static LocalUserInfo saveUserSig(Context context, String userSig) {
    LocalUserInfo user = UserPrefs.getLocalUserInfo(context);
    user.setUserSig(userSig);
    UserPrefs.setLocalUserInfo(context, user);
    // A null signature stores 0, which isSigExpired treats as expired.
    UserPrefs.setImSigDeadline(context, userSig == null ? 0 : System.currentTimeMillis());

    return user;
  }

  public static rx.Observable<String> fetchUserSig() {
    return CampusApplication.getInstance().getService(GroupChatApi.class)
      .getChatSignature(AppConfig.imSigUrl)
      .map(new Func1<SigResponse, String>() {
        @Override
        public String call(SigResponse response) {
          return response.getSig();
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Expired when the stored time is zero or less, or more than 90 days old: 24*3600*1000L*90 =
   * 7,776,000,000 ms, which the 1000L factor keeps in long arithmetic so it does not overflow int.
   */
  public static boolean isSigExpired(Context context, long now) {
    long deadline = UserPrefs.getImSigDeadline(context);
    return deadline <= 0 || (now - deadline) > 24 * 3600 * 1000L * 90;
  }

}
