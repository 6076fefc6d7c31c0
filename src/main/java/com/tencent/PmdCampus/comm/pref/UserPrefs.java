/*
 * Caches the logged-in user's data in the pref_user_info file and in two static fields. The two
 * profile setters update the in-memory copy at once and serialize to JSON in an AsyncTask, writing
 * in onPostExecute, so readers in this process see a new value before it reaches disk. The getters
 * reuse a cached object only when it has a non-empty uid and otherwise rebuild it from stored
 * JSON. clearUserInfo resets both the stored JSON and the caches.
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

public class UserPrefs {

    public static void markAnonyChatShown(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("pref_user_first_user_anony_chat", false);
        editor.apply();
    }

    public static void setLocation(Context context, float lat, float lng) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putFloat("pref_user_location_lat", lat);
        editor.putFloat("pref_user_location_lng", lng);
        editor.apply();
    }

    public static void setAppLaunchTimes(Context context, int times) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("pref_user_app_launch_times", times);
        editor.apply();
    }

    public static void setImSigDeadline(Context context, long deadline) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong("pref_user_im_sig_deadline", deadline);
        editor.apply();
    }

    public static void setGlobalConfigs(Context context, Configs configs) {
        // A null config is ignored, which leaves the previously stored JSON in place.
        if (configs == null) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs(context).edit();
        Gson gson = new Gson();
        editor.putString("pref_user_global_configs", gson.toJson(configs));
        editor.apply();
    }

    /**
     * In-memory copy of the local user info. getLocalUserInfo reuses it only while its uid is
     * non-empty.
     */
    private static LocalUserInfo localUserInfo;
    public static void setLocalUserInfo(final Context context, final LocalUserInfo info) {
        localUserInfo = info;
        UserPref.setLocalUserInfo(context, info); // the request headers read the login from UserPref
        // The task is started from the main looper, so this can be called from any thread. The
        // disk write lands later, after the cache and UserPref have already been updated.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                new LocalUserInfoSaveTask(context).execute(info);
            }
        });
    }

    /**
     * In-memory copy of the remote profile. getUserInfo reuses it only while its uid is non-empty.
     */
    private static User user;
    public static void setUserInfo(final Context context, final User info) {
        user = info;
        // Starts the save task on the calling thread, without the main-looper post that
        // setLocalUserInfo uses.
        new UserInfoSaveTask(context).execute(info);
    }

    public static void setRemoteContacts(Context context, String t) {
        SharedPreferences preferences = getPrefs(context);
        // The key is suffixed with the uid of the application's current user, so each account has
        // its own contacts string.
        preferences.edit().putString("pref_remote_user_contacts" + CampusApplication.getInstance().getCurrentUser().getUid(), t).apply();
    }

    public static void setLatestTweetTime(Context context, long time) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong("pref_user_latest_tweet_ctime", time);
        editor.apply();
    }

    public static void setNameCard(Context context, String nameCard) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_name_card", nameCard);
        editor.apply();
    }

    public static boolean isFirstAnonyChat(Context context) {
        return getPrefs(context).getBoolean("pref_user_first_user_anony_chat", true);
    }

    public static void clearNeedCompleteTag(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("pref_user_need_complete_tag", false);
        editor.apply();
    }

    public static boolean needCompleteTag(Context context) {
        return getPrefs(context).getBoolean("pref_user_need_complete_tag", true);
    }

    public static LocalUserInfo getLocalUserInfo(Context context) {
        // Falls back to stored JSON when nothing is cached or the cached uid is empty. With no
        // saved entry, the "{}" default parses to an object without a uid. That object is cached
        // but re-read on the next call, so a later save is still picked up.
        if (localUserInfo == null || TextUtils.isEmpty(localUserInfo.getUid())) {
            SharedPreferences preferences = getPrefs(context);
            Gson gson = new Gson();
            localUserInfo = gson.fromJson(preferences.getString("pref_im_user_info_key", "{}"), LocalUserInfo.class);
            return localUserInfo;
        }
        return localUserInfo;
    }

    public static User getUserInfo(Context context) {
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            // The profile key ends with the uid from the local user info, so both records have to
            // belong to the same account.
            LocalUserInfo imUserInfo = getLocalUserInfo(context);
            String uid = imUserInfo.getUid();
            SharedPreferences preferences = getPrefs(context);
            Gson gson = new Gson();
            User result = gson.fromJson(preferences.getString("pref_remote_user_info" + uid, "{}"), User.class);
            // With no saved profile, "{}" parses with no uid, so the local uid is copied in. This
            // gives the result a non-empty uid, and it is served from the cache on later calls.
            if (TextUtils.isEmpty(result.getUid()) && !TextUtils.isEmpty(uid)) {
                result.setUid(uid);
            }
            user = result;
            return result;
        }
        return user;
    }

    public static String getRemoteContacts(Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getString("pref_remote_user_contacts" + CampusApplication.getInstance().getCurrentUser().getUid(), "");
    }

    public static boolean isRegistered(Context context) {
        // A user counts as registered only when the profile from getUserInfo has a non-zero
        // registration time.
        return getUserInfo(context).getRegistertime() != 0;
    }

    public static float getLocationLat(Context context) {
        return getPrefs(context).getFloat("pref_user_location_lat", 0);
    }

    public static float getLocationLng(Context context) {
        return getPrefs(context).getFloat("pref_user_location_lng", 0);
    }

    public static Configs getGlobalConfigs(Context context) {
        SharedPreferences preferences = getPrefs(context);
        Gson gson = new Gson();
        // When nothing was saved, the "{}" default parses to a Configs with default field values
        // instead of null.
        return gson.fromJson(preferences.getString("pref_user_global_configs", "{}"), Configs.class);
    }

    public static void clearUserInfo(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // The uid must be read before the caches are cleared, because it selects which remote
        // profile key to reset.
        LocalUserInfo info = getLocalUserInfo(context);
        String uid = info.getUid();

        // Both records are overwritten with "{}" instead of removed. The getters treat that the
        // same as a missing entry, and the static caches are dropped below so they re-parse it.
        editor.putString("pref_im_user_info_key", "{}");
        editor.putString("pref_remote_user_info" + uid, "{}");
        editor.apply();

        user = null;
        localUserInfo = null;
        // Sets the deadline back to 0, the same value getImSigDeadline returns when nothing is
        // stored.
        setImSigDeadline(context, 0);
        UserPref.clear(context);
    }

    public static String getNameCard(Context context) {
        return getPrefs(context).getString("pref_user_name_card", "");
    }

    public static long getImSigDeadline(Context context) {
        return getPrefs(context).getLong("pref_user_im_sig_deadline", 0);
    }

    public static int getAppLaunchTimes(Context context) {
        return getPrefs(context).getInt("pref_user_app_launch_times", 0);
    }

    public static long getLatestTweetTime(Context context) {
        return getPrefs(context).getLong("pref_user_latest_tweet_ctime", 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
    }

    private static class UserInfoSaveTask extends AsyncTask<User, Integer, String> {
        private Context context;
        /**
         * Captured in doInBackground and used in onPostExecute, so the key matches the uid of the
         * user that was serialized.
         */
        private String uid;

        private UserInfoSaveTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(User... params) {
            User info = params[0];
            uid = info.getUid();
            Gson gson = new Gson();
            return gson.toJson(info);
        }

        @Override
        protected void onPostExecute(String contentJson) {
            super.onPostExecute(contentJson);

            // onPostExecute runs on the main thread, so only the JSON conversion happens off it,
            // while the preference write happens here.
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString("pref_remote_user_info" + uid, contentJson);
            editor.apply();
        }
    }

    private static class LocalUserInfoSaveTask extends AsyncTask<LocalUserInfo, Integer, String> {
        private Context context;

        private LocalUserInfoSaveTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(LocalUserInfo... params) {
            LocalUserInfo info = params[0];
            Gson gson = new Gson();
            return gson.toJson(info);
        }

        @Override
        protected void onPostExecute(String contentJson) {
            super.onPostExecute(contentJson);

            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString("pref_im_user_info_key", contentJson);
            editor.apply();
        }
    }
}
