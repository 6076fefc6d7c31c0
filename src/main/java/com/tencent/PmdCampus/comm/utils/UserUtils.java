/*
 * Helpers for a user's avatar icon, placeholder identity and school line, plus logout. Logout
 * wipes stored and in-memory session state, releases IM caches, signs out of IM and restarts at
 * the splash screen.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.pref.MeetChoicePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.presenter.im.GroupMemberCache;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.view.SplashActivity;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class UserUtils {

    public static int getAvatarResId(User user) {
        // Only gender 1 gets the male icon; a null user or any other gender, 0 included, gets the
        // female one.
        return user != null && user.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female;
    }

    public static User createDefaultUser(int gender) {
        User user = new User();
        // gender取值是1男2女，目前用来展示男女生默认图，进行此处处理
        if (gender == 2) {
            user.setName("某女生");
            user.setHead("http://campus-files.example/other/bbs_girl.png");
        } else {
            user.setName("某男生");
            user.setHead("http://campus-files.example/other/bbs_boy.png");
        }
        return user;
    }

    public static String getSchoolInfo(User user, String delimiter) {
        if (user == null) {
            return "";
        }
        // Blank school or college and a grade of 0 or less are skipped. With "/" as delimiter,
        // school "X", no college and grade 12 give "X/12级".
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(user.getSchoolName())) items.add(user.getSchoolName());
        if (!TextUtils.isEmpty(user.getCollegeName())) items.add(user.getCollegeName());
        if (user.getGrade() > 0) items.add(user.getGrade() + "级");
        return TextUtils.join(delimiter, items);
    }

    public static void logout(final Activity activity) {

        LogUtils.logInfo("UserUtil", "cookie cleared");

        // 清除pref
        UserPrefs.clearUserInfo(activity);
        // Besides the stored prefs, the user held by the application instance is cleared too.
        CampusApplication.getInstance().clearUser();
        GroupConversationPref.clearAll(activity);
        AuthPrefs.clearAll(activity);
        MeetChoicePref.clearMeetChoice(activity);
        TopicManager.clearInstance();
        LogUtils.logInfo("UserUtil", "pref cleared");

        // 释放IM
        FriendshipEventInitializer.getInstance().release();
        FriendshipCache.getInstance().release();
        GroupMemberCache.getInstance().release();
        LogUtils.logInfo("UserUtil", "im cleared");

        // 清除弹窗队列
        AlertQueue.getInstance(activity).clear();

        // 清除缓存
        com.anupcowkur.reservoir.Reservoir.deleteAsync("Cache_Batch_Query_User", new com.anupcowkur.reservoir.ReservoirDeleteCallback() {
            @Override
            public void onSuccess() {
                // The delete runs asynchronously; logout moves on without waiting, and either
                // outcome is only logged.
                LogUtils.logInfo("UserUtil", "cache cleared");
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.logErrorWithThrowable("UserUtil", "clear cache", e);
            }
        });

        // 注销IM账号
        TIMManager.b().a(new com.tencent.TIMCallBack() {
            @Override
            public void onSuccess() {
                // The IM sign-out result, like the cache delete, is only logged and does not hold
                // up the jump to the splash screen.
                LogUtils.logInfo("UserUtil", "im logout");
            }

            @Override
            public void onError(int code, String errMsg) {
                LogUtils.logError("UserUtil", "logout failed. code: " + code + " errmsg: " + errMsg);
            }
        });

        // 回到启动页
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so Back cannot return
        // to the logged-out user's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
