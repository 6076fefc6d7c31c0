/*
 * Holds the signed-in user's data in the pref_user_info file: a locally obtained LocalUserInfo and
 * a server-sent User, each kept as Gson JSON and cached in static fields, plus scalar settings and
 * one-time flags. Reads of the two user objects use the cache first and fall back to the file when
 * the cache is null or has no uid. Writes update the cache at once and persist through an
 * AsyncTask that serializes in the background and writes in onPostExecute. The remote User is
 * keyed by uid, so local info must supply a uid before the remote record can be found.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;

public class UserPref {
    /**
     * These static caches are shared by every caller and every UserPref instance; null means not
     * yet loaded or reset.
     */
    private static LocalUserInfo sLocalUserInfo;
    private static User sRemoteUserInfo;
    private static final String PREF_IM_USER_INFO_KEY = "pref_im_user_info_key";
    private static final String PREF_REMOTE_USER_INFO_KEY = "pref_remote_user_info";

    private static final String PREF_USER_INFO = "pref_user_info";

    private static final String PREF_USER_IM_SIG_DEADLINE = "pref_user_im_sig_deadline";
    private static final String PREF_USER_APP_LAUNCH_TIMES = "pref_user_app_launch_times";
    private static final String PREF_REMOTE_USER_CONTACTS = "pref_remote_user_contacts";
    private static final String PREF_USER_FIRST_USER_ANONY_CHAT = "pref_user_first_user_anony_chat";
    private static final String PREF_USER_LOCATION_LAT = "pref_user_location_lat";
    private static final String PREF_USER_LOCATION_LNG = "pref_user_location_lng";
    private static final String PREF_USER_NAME_CARD = "pref_user_name_card";
    private static final String PREF_USER_MATCH_GENDER_FAVOR = "PREF_USER_MATCH_GENDER_FAVOR";
    private static final String PREF_USER_GLOABAL_CONFIGS = "pref_user_global_configs";
    private static final String PREF_USER_SHOW_RECENT_PHOTOS = "pref_user_show_recent_photos";
    private static final String PREF_USER_FIRST_LIKE = "pref_user_first_like";
    private static final String PREF_USER_NEED_COMPLETE_TAG = "pref_user_need_complete_tag";
    private static final String PREF_USER_BURN = "pref_user_burn";
    private static final String PREF_USER_MY_UID = "pref_user_my_uid";

    /**
     * The uid is read before the caches are nulled because the remote key depends on it; for
     * example, uid 42 resets pref_remote_user_info42 to "{}". Only the two user records and the
     * sig deadline are reset, whereas init empties the whole file.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        String uid = getLocalUserInfo(context).getUid();
        editor.putString(PREF_IM_USER_INFO_KEY, "{}");
        editor.putString(PREF_REMOTE_USER_INFO_KEY + uid, "{}");

        editor.apply();
        sRemoteUserInfo = null;
        sLocalUserInfo = null;
        setUserImSigDeadline(context, 0);
    }

    public static Configs getGlobalConfigs(Context context) {
        SharedPreferences pre = getUserSharedPreferences(context);
        String json = pre.getString(PREF_USER_GLOABAL_CONFIGS, "{}");
        Gson parser = new Gson();
        return parser.fromJson(json, Configs.class);
    }

    /**
     * A cached object with an empty uid is treated as missing and reloaded. When the file holds
     * nothing, the "{}" default yields an object with an unset uid, and that object is what gets
     * cached.
     */
    public static LocalUserInfo getLocalUserInfo(Context context) {
        if (sLocalUserInfo == null || TextUtils.isEmpty(sLocalUserInfo.getUid())) {
            SharedPreferences pref = getUserSharedPreferences(context);
            String json = pref.getString(PREF_IM_USER_INFO_KEY, "{}");
            Gson parser = new Gson();
            LocalUserInfo dto = parser.fromJson(json, LocalUserInfo.class);
            sLocalUserInfo = dto;
            return dto;
        }
        return sLocalUserInfo;
    }

    /**
     * 优先使用内存中的用户信息，没有时才从sp中读取，读不到uid时使用本地用户信息的uid
     *
     * @param context context
     * @return user
     */
    public static User getRemoteUserInfo(Context context) {
        // The reload rule matches getLocalUserInfo. The key joins the prefix and the local uid
        // with no separator, so uid 42 gives pref_remote_user_info42.
        if (sRemoteUserInfo == null || TextUtils.isEmpty(sRemoteUserInfo.getUid())) {
            String uid = getLocalUserInfo(context).getUid();
            SharedPreferences pref = getUserSharedPreferences(context);
            String json = pref.getString(PREF_REMOTE_USER_INFO_KEY + uid, "{}");
            Gson parser = new Gson();
            User dto = parser.fromJson(json, User.class);
            // A stored record without its own uid, including the "{}" default, inherits the local
            // uid, so the cached copy passes the reload check on later calls.
            if (TextUtils.isEmpty(dto.getUid()) && !TextUtils.isEmpty(uid)) {
                dto.setUid(uid);
            }
            sRemoteUserInfo = dto;
        }
        return sRemoteUserInfo;
    }

    public static int getUserAppLaunchTimes(Context context) {
        return getUserSharedPreferences(context).getInt(PREF_USER_APP_LAUNCH_TIMES, 0);
    }

    /**
     * The key uses the uid CampusApplication reports as current rather than the one in
     * LocalUserInfo, so contact hashes of different accounts sit side by side in the one file.
     */
    public static String getUserContactsMD5(Context context) {
        String user_uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        return getUserSharedPreferences(context).getString(PREF_REMOTE_USER_CONTACTS + user_uid, "");
    }

    /**
     * 返回用户登录信息失效的时间
     */
    public static long getUserImSigDeadline(Context context) {
        return getUserSharedPreferences(context).getLong(PREF_USER_IM_SIG_DEADLINE, 0);
    }

    public static float getUserLocationLat(Context context) {
        return getUserSharedPreferences(context).getFloat(PREF_USER_LOCATION_LAT, 0);
    }

    public static float getUserLocationLng(Context context) {
        return getUserSharedPreferences(context).getFloat(PREF_USER_LOCATION_LNG, 0);
    }

    public static String getUserNameCard(Context context) {
        return getUserSharedPreferences(context).getString(PREF_USER_NAME_CARD, "");
    }

    /**
     * This is one fixed file for all accounts, unlike the per-uid files of the other pref classes.
     * XiaolaiPref opens the same name, so clearing this file also drops its entries.
     */
    private static SharedPreferences getUserSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_USER_INFO,
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * 清除sp及内存中的用户信息
     * @param context
     */
    public static void init(Context context) {
        // Empties every key, including the launch count, configs, location and one-time flags,
        // then drops both caches so the next read reloads the "{}" defaults.
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
        sLocalUserInfo = null;
        sRemoteUserInfo = null;
    }

    /**
     * This flag, first like and need complete tag all read true until their setters store false.
     * None of the setters stores true again; only clearing the file, as init does, restores the
     * default.
     */
    public static boolean isFirstAnonyChat(Context context) {
        return getUserSharedPreferences(context).getBoolean(
                PREF_USER_FIRST_USER_ANONY_CHAT, true);
    }

    public static boolean isFirstLikeSomeOne(Context context) {
        return getUserSharedPreferences(context).getBoolean(PREF_USER_FIRST_LIKE, true);
    }

    public static boolean isNeedCompleteTag(Context context) {
        return getUserSharedPreferences(context).getBoolean(PREF_USER_NEED_COMPLETE_TAG, true);
    }

    public static boolean isShowRecentPhotos(Context context) {
        return getUserSharedPreferences(context).getBoolean(PREF_USER_SHOW_RECENT_PHOTOS,
                true);
    }

    /**
     * Goes through getRemoteUserInfo, so it may load from the file; the user counts as registered
     * only when getRegistertime() is nonzero.
     */
    public static boolean isUserRegiste(Context context) {
        User user = getRemoteUserInfo(context);
        return user.getRegistertime() != 0;
    }

    public static void setFirstAnonyChat(Context context) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putBoolean(PREF_USER_FIRST_USER_ANONY_CHAT, false);
        editor.apply();
    }

    public static void setFirstLikeSomeOne(Context context) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putBoolean(PREF_USER_FIRST_LIKE, false);
        editor.apply();
    }

    public static void setGlobalConfigs(Context context, Configs configs) {
        // A null configs is ignored, leaving any previously saved value in place.
        if (configs != null) {
            SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
            Gson parser = new Gson();
            String json = parser.toJson(configs);
            editor.putString(PREF_USER_GLOABAL_CONFIGS, json);
            editor.apply();
        }
    }

    public static void setLocalUserInfo(final Context context, final LocalUserInfo userinfo) {
        // The cache is set synchronously so reads made right after see the new object. The task is
        // posted to the main looper so the AsyncTask is started on the main thread whatever thread
        // called this; the JSON reaches the file only in the task's onPostExecute.
        sLocalUserInfo = userinfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //将对象属性转换成json字符串
                new UserPref.LocalUserInfoTask(context).execute(userinfo);
            }
        });
    }

    public static void setNeedCompleteTag(Context context) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putBoolean(PREF_USER_NEED_COMPLETE_TAG,
                false);
        editor.apply();
    }

    public static void setRemoteUserInfo(Context context, User remoteUserInfo) {
        // Uses the same cache-then-persist order as setLocalUserInfo, but executes the task on the
        // caller's thread without posting to the main looper.
        sRemoteUserInfo = remoteUserInfo;
        new UserPref.RemoteUserInfoTask(context).execute(remoteUserInfo);
    }

    public static void setShowRecentPhotos(Context context, boolean showRecentPhotos) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putBoolean(PREF_USER_SHOW_RECENT_PHOTOS, showRecentPhotos);
        editor.apply();
    }

    public static void setUserAppLaunchTimes(Context context, int times) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putInt(PREF_USER_APP_LAUNCH_TIMES, times);
        editor.apply();
    }

    public static void setUserContactsMD5(Context context, String md5) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        String user_uid = CampusApplication.getCampusApplication().getCurrentUser().getUid();
        editor.putString(PREF_REMOTE_USER_CONTACTS + user_uid, md5);
        editor.apply();
    }

    public static void setUserImSigDeadline(Context context, long deadline) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putLong(PREF_USER_IM_SIG_DEADLINE, deadline);
        editor.apply();
    }

    /**
     * Both coordinates go in one apply and are committed together; unset values read as 0.
     */
    public static void setUserLocation(Context context, float lat, float lng) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putFloat(PREF_USER_LOCATION_LAT, lat);
        editor.putFloat(PREF_USER_LOCATION_LNG, lng);
        editor.apply();
    }

    public static void setUserNameCard(Context context, String nameCard) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putString(PREF_USER_NAME_CARD, nameCard);
        editor.apply();
    }

    /**
     * 存储服务器下发的用户信息
     */
    static class RemoteUserInfoTask extends AsyncTask<User, Void, String> {
        private Context mContext;
        /**
         * Captured from the record being saved in doInBackground and used in onPostExecute, so the
         * entry is keyed by that record's own uid, not by the local user's.
         */
        private String mUid;

        public RemoteUserInfoTask(Context context) {
            super();
            this.mContext = context;
        }

        @Override
        protected String doInBackground(User... params) {
            // Only the first argument is saved. Only the Gson serialization runs in the
            // background; the write waits for onPostExecute.
            User userInfo = params[0];
            mUid = userInfo.getUid();
            Gson gson = new Gson();
            return gson.toJson(userInfo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            SharedPreferences.Editor editor = getUserSharedPreferences(mContext).edit();
            editor.putString(PREF_REMOTE_USER_INFO_KEY + mUid,
                    result);
            editor.apply();
        }
    }

    /**
     * 存储手机本地获取的用户信息
     */
    static class LocalUserInfoTask extends AsyncTask<LocalUserInfo, Void, String> {

        private Context mContext;

        public LocalUserInfoTask(Context context) {
            super();
            this.mContext = context;
        }

        @Override
        protected String doInBackground(LocalUserInfo... params) {
            LocalUserInfo userInfo = params[0];
            Gson gson = new Gson();
            return gson.toJson(userInfo);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            SharedPreferences.Editor editor = getUserSharedPreferences(mContext).edit();
            // Replaces the single local-info entry; unlike the remote task, this key does not
            // depend on any uid.
            editor.putString(PREF_IM_USER_INFO_KEY, result);

            editor.apply();
        }

    }

    /** The logged-in user's uid. */
    public static String getMyUid(Context context) {
        // Goes through getLocalUserInfo's cache, so the value may be unset when no local info has
        // been saved.
        return getLocalUserInfo(context).getUid();
    }

    private final Context context;

    private UserPref(Context context) {
        this.context = context;
    }

    public static UserPref getInstance(Context context) {
        // Each call builds a new wrapper around the application context. All instances share the
        // static caches.
        return new UserPref(context.getApplicationContext());
    }

    /** The stored user's gender. */
    public int getGender() {
        // Delegates to the static getRemoteUserInfo with the held application context, so it may
        // trigger a file read.
        return getRemoteUserInfo(context).getGender();
    }
}
