/*
 * Stores per-user settings in the SharedPreferences file named by PREF_USER_INFO. Static methods
 * read and write single values there (location, IM signature deadline, one-way first-time flags,
 * name card), opening the file with MODE_MULTI_PROCESS and saving with apply(). Instances instead
 * cache two JSON-backed profile objects: the local user info is parsed lazily first, and its uid
 * then selects which stored remote user record getRemoteUserInfo parses. The setters and clear()
 * only swap the cached objects, while init() wipes every key in the same file, including those the
 * static methods use.
 */
package com.tencent.PmdCampus.comm.pref_v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;

public class UserPref2 {

    /**
     * Remote user records are stored under this prefix followed by the local uid, so each uid has
     * its own entry.
     */
    private static final String PREF_LOCAL_USER_INFO_KEY = "pref_im_user_info_key";
    private static final String PREF_REMOTE_USER_INFO_KEY = "pref_remote_user_info";
    private static final String PREF_USER_IM_SIG_DEADLINE = "pref_user_im_sig_deadline";
    /**
     * Name of the preferences file shared by the static helpers and the instance methods; it is
     * not a key.
     */
    private static final String PREF_USER_INFO = "pref_user_info";
    private static final String PREF_USER_BURN = "pref_user_burn";
    private static final String PREF_USER_FIRST_USER_ANONY_CHAT = "pref_user_first_user_anony_chat";
    private static final String PREF_USER_LOCATION_LAT = "pref_user_location_lat";
    private static final String PREF_USER_LOCATION_LNG = "pref_user_location_lng";
    private static final String PREF_USER_FIRST_LIKE = "pref_user_first_like";
    private static final String PREF_USER_NEED_COMPLETE_TAG = "pref_user_need_complete_tag";
    private static final String PREF_USER_NAME_CARD = "pref_user_name_card";
    private static final String PREF_USER_MATCH_GENDER_FAVOR = "PREF_USER_MATCH_GENDER_FAVOR";

    public static void setUserLocation(Context context, float lat, float lng){
    	SharedPreferences preferences = getUserSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(PREF_USER_LOCATION_LAT, lat);
        editor.putFloat(PREF_USER_LOCATION_LNG, lng);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // both floats land in the same edit and no failure is reported.
        editor.apply();
    }

    public static float getUserLocationLat(Context context){
    	SharedPreferences preferences = getUserSharedPreferences(context);
        // 0.0f comes back when no location was saved, so an unset location reads the same as a
        // stored (0, 0).
        return preferences.getFloat(PREF_USER_LOCATION_LAT, 0.0f);
    }
    public static float getUserLocationLng(Context context){
    	SharedPreferences preferences = getUserSharedPreferences(context);
    	return preferences.getFloat(PREF_USER_LOCATION_LNG, 0.0f);
    }

    public static long getUserImSigDeadline(Context context){
    	SharedPreferences preferences = getUserSharedPreferences(context);
        // 0 when no deadline has been stored.
        return preferences.getLong(PREF_USER_IM_SIG_DEADLINE, 0);
    }
    public static void setUserImSigDeadline(Context context, long imSigDeadline){
    	SharedPreferences preferences = getUserSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREF_USER_IM_SIG_DEADLINE, imSigDeadline);
        editor.apply();
    }

    private static SharedPreferences getUserSharedPreferences(Context context){
    	// MODE_MULTI_PROCESS makes the framework check the file on disk for changes from other
    	// processes even when it is already loaded; the constructor opens the same file without
    	// this flag.
    	return context.getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static boolean isFirstAnonyChat(Context context){
		// Defaults to true, so this reads as first until setFirstAnonyChat stores false; only
		// init() clearing the file makes it true again.
		return getUserSharedPreferences(context).getBoolean(PREF_USER_FIRST_USER_ANONY_CHAT, true);
    }

    public static void setFirstAnonyChat(Context context){
        SharedPreferences preferences = getUserSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_USER_FIRST_USER_ANONY_CHAT, false);
        editor.apply();
    }

    /**
     * Same one-way pattern as isFirstAnonyChat, flipped to false by setFirstLikeSomeOne.
     */
    public static boolean isFirstLikeSomeOne(Context context){
    	return getUserSharedPreferences(context).getBoolean(PREF_USER_FIRST_LIKE,true);
    }

    public static boolean isNeedCompleteTag(Context context){
    	return getUserSharedPreferences(context).getBoolean(PREF_USER_NEED_COMPLETE_TAG,true);
    }

    public static String getUserNameCard(Context context){
    	// Returns an empty string, not null, when no name card is stored.
    	return getUserSharedPreferences(context).getString(PREF_USER_NAME_CARD, "");
    }

    public static void setUserNameCard(Context context,String userNameCard){
    	SharedPreferences preferences = getUserSharedPreferences(context);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString(PREF_USER_NAME_CARD, userNameCard);
    	editor.apply();
    }

    public static void setFirstLikeSomeOne(Context context){
    	SharedPreferences preferences = getUserSharedPreferences(context);
    	SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_USER_FIRST_LIKE, false);
        editor.apply();
    }

    public static void setNeedCompleteTag(Context context){
        SharedPreferences preferences = getUserSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREF_USER_NEED_COMPLETE_TAG, false);
        editor.apply();
    }

    private SharedPreferences mPreferences;

    /**
     * Lazily loaded caches; null means the value has not been read from preferences yet.
     */
    private LocalUserInfo mLocalUserInfo;
    private User mRemoteUserInfo;

    public UserPref2(Context context) {
        mPreferences = context.getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Resets only the cached objects to empty ones; the stored JSON is untouched, and later
        // getter calls return these empty objects instead of re-reading.
        setLocalUserInfo(new LocalUserInfo());
        setRemoteUserInfo(new User());
    }

    public LocalUserInfo getLocalUserInfo() {
        if (mLocalUserInfo == null) {
            // A missing key yields "{}", which Gson turns into a LocalUserInfo with default field
            // values rather than null.
            String jsonStr = mPreferences.getString(PREF_LOCAL_USER_INFO_KEY, "{}");
            mLocalUserInfo = new Gson().fromJson(jsonStr, LocalUserInfo.class);
        }
        return mLocalUserInfo;
    }

    public User getRemoteUserInfo() {
        if (mRemoteUserInfo == null) {
            LocalUserInfo localUsrInfo = getLocalUserInfo();

            final String localUid = localUsrInfo.getUid();

            // The key is the prefix plus the local uid, e.g. uid "42" reads
            // "pref_remote_user_info42"; a null uid is concatenated as the text "null".
            String jsonStr = mPreferences.getString(PREF_REMOTE_USER_INFO_KEY+localUid, "{}");
            User userInfo = new Gson().fromJson(jsonStr, User.class);
            // When the stored record has no uid, the known local uid is copied in so callers still
            // see the account's uid.
            if (TextUtils.isEmpty(userInfo.getUid()) && !TextUtils.isEmpty(localUid)) {
                userInfo.setUid(localUid);
            }
            mRemoteUserInfo = userInfo;
        }
        return mRemoteUserInfo;
    }

    /**
     * Removes every key in the file, including location, flags and IM deadline written by the
     * static methods, but leaves this instance's cached objects as they are.
     */
    public void init() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public boolean isUserRegistered() {
        // Goes through getRemoteUserInfo, so a first call triggers both lazy loads.
        return getRemoteUserInfo().getRegistertime() != 0;
    }

    public void setLocalUserInfo(LocalUserInfo info) {
        // Only replaces the cache; nothing is written to preferences, and an already cached remote
        // record is not reloaded for a new uid.
        mLocalUserInfo = info;
    }

    public void setRemoteUserInfo(User info) {
        mRemoteUserInfo = info;
    }
}
