/*
 * Logs the current user out by wiping local preferences and in-memory IM caches, clearing the
 * Reservoir cache, logging out of TIMManager and restarting the app at SplashActivity. Most
 * clearing calls run in order on the calling thread. The Reservoir clear and the TIM logout report
 * back through callbacks that only log, so the splash screen starts without waiting for either of
 * them.
 */
package com.tencent.PmdCampus.comm.utils;

import com.tencent.igame.tools.log.Logger;
import android.app.Activity;
import android.content.Intent;

import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirClearCallback;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.pref.MeetPref;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.XiaolaiPref;
import com.tencent.PmdCampus.im.alert.AlertMessageQueue;
import com.tencent.PmdCampus.presenter.im.FriendshipInfo;
import com.tencent.PmdCampus.presenter.im.GroupInfo;
import com.tencent.PmdCampus.presenter.im.MyTopicManager;
import com.tencent.PmdCampus.presenter.im.event.MessageEvent;
import com.tencent.PmdCampus.view.SplashActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

public class UserUtil {
    private final static String TAG = "UserUtil";


    public static void logout(Activity activity) {

        UserPref.clear(activity);
        GroupConversationPref.clearAll(activity);
        XiaolaiPref.clear(activity);
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        MeetPref.clear(activity);
        MyTopicManager.destroy();
        AlertMessageQueue.getInstance(activity).clear();
        //强制清空Reservoir下面的数据
        Reservoir.clearAsync(new ReservoirClearCallback() {
            @Override
            public void onSuccess() {
                Logger.i("Reservoir cleared");
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e(e);
            }
        });
        // The result does not gate navigation: success does nothing and an error is only logged
        // with its code and description.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }
        });

        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // cannot return to screens belonging to the logged-out user.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
