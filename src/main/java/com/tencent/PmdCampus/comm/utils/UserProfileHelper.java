/*
 * Thin wrappers that read and write the stored User through UserPrefs, and open the personal info
 * screen.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.PersonalInfoActivity;

public class UserProfileHelper {

    /**
     * Reads straight from UserPrefs each time. It does not update StatHelper.currentUser.
     */
    public static User getUser(Context context) {
        return UserPrefs.getUserInfo(context);
    }

    public static void saveUser(Context context, User user) {
        UserPrefs.setUserInfo(context, user);
    }

    public static void openPersonalInfo(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

}
