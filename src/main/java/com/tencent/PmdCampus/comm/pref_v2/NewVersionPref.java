/*
 * Stores, for each signed-in user, the newest known app version code and four "clicked" flags for
 * the settings, about, "my" tab and followed entries. hasNewVersion compares the installed
 * package's versionCode with the stored code. setVersionCode records a new code and resets all
 * four flags to false in the same edit. The click getters return true when no value is stored, so
 * they report false only after setVersionCode has run and until the matching setter marks them
 * true again.
 */
package com.tencent.PmdCampus.comm.pref_v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.PmdCampus.CampusApplication;

/**
 * 版本更新相关的SharedPreferences
 */
public class NewVersionPref {

    final private static String NAME = "pref_new_version";

    private final static String PREF_VERSION_CODE = "key_version_code";                 // 最新版本号
    private final static String PREF_SETTINGS_CLICKED = "key_settings_clicked";         // 是否点击过设置项
    private final static String PREF_ABOUT_CLICKED = "key_about_clicked";               // 是否点击过关于
    private final static String PREF_MY_CLICKED = "key_my_clicked";                     // 是否点击过"我"Tab项
    private final static String PREF_FOLLOWED_CLICKED = "key_followed_clicked";         // 是否点击过关注


    private Context mContext;
    private SharedPreferences mPreferences;


    public NewVersionPref(Context context){

        // The file name is prefixed with the current user's uid, so each user keeps separate
        // values; for example uid 42 gives "42_pref_new_version".
        String uid = CampusApplication.getInstance().getCurrentUser().getUid();
        mContext = context;
        mPreferences = mContext.getSharedPreferences(uid + "_" + NAME, context.MODE_PRIVATE);
    }


    public int getVersionCode(){

        // Returns 0 until setVersionCode has stored a code, so hasNewVersion stays false for any
        // installed versionCode of 0 or more.
        return mPreferences.getInt(PREF_VERSION_CODE, 0);
    }

    public boolean hasNewVersion(){

        boolean flag = false;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Only a strictly greater stored code counts: installed 12 and stored 13 gives true,
            // while stored 12 gives false. If the package lookup throws, flag stays false.
            if(packageInfo.versionCode < getVersionCode()){
                flag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return flag;
    }

    public boolean isAboutClicked(){
        // The default of true makes an entry with no stored value read as already clicked; it
        // reads false only after setVersionCode writes false.
        return mPreferences.getBoolean(PREF_ABOUT_CLICKED, true);
    }

    public boolean isFollowedClicked(){
        return mPreferences.getBoolean(PREF_FOLLOWED_CLICKED, true);
    }

    public boolean isMyClicked(){
        return mPreferences.getBoolean(PREF_MY_CLICKED, true);
    }

    public boolean isSettingsClicked(){
        return mPreferences.getBoolean(PREF_SETTINGS_CLICKED, true);
    }

    public void setAboutClicked(boolean flag){

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_ABOUT_CLICKED, flag);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new flag.
        editor.apply();
    }

    public void setFollowedClicked(boolean flag){

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_FOLLOWED_CLICKED, flag);
        editor.apply();
    }

    public void setMyClicked(boolean flag){

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_MY_CLICKED, flag);
        editor.apply();
    }

    public void setSettingsClicked(boolean flag){

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_SETTINGS_CLICKED, flag);
        editor.apply();
    }

    public void setVersionCode(int code){

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(PREF_VERSION_CODE, code);

        // 设置为新版本时，将对应的相关点击状态清空
        editor.putBoolean(PREF_SETTINGS_CLICKED, false);
        // All four flags are written through the same editor as the version code, so a single
        // apply stores them together.
        editor.putBoolean(PREF_ABOUT_CLICKED, false);
        editor.putBoolean(PREF_MY_CLICKED, false);
        editor.putBoolean(PREF_FOLLOWED_CLICKED, false);

        editor.apply();
    }
}
