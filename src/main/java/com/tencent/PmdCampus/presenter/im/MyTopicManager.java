/*
 * Keeps per-user counters and read flags for topic replies and the find tab in a SharedPreferences
 * file whose name starts with the current user's uid. One shared instance is created on first
 * getInstance and reused until destroy clears it. Reply counts live under caller-supplied ids plus
 * one aggregate key, and setRead can also mark a fixed IM conversation read.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

public class MyTopicManager {
    private static final String KEY_HAS_FOLLOWBBS_MESSAGE = "has_followbbs_message";
    public static final String TOPIC_UID = "333F29941C8B84CFC7EF4FB09CF648DF";
    private static MyTopicManager sInstance;
    private SharedPreferences mPreferences;
    private TIMManager mTIMManager;

    public MyTopicManager(Context context) {
        // Requires a current user when the instance is built; the file name is fixed at that
        // point, so destroy must be called before the next getInstance can open another user's
        // file.
        this.mPreferences = context.getSharedPreferences(CampusApplication.getCampusApplication().getCurrentUser().getUid() + "_topic_manager", Context.MODE_PRIVATE);
        this.mTIMManager = TIMManager.getInstance();
    }

    public static void destroy() {
        sInstance = null;
    }

    /**
     * The context only matters on the first call; later calls return the cached instance whatever
     * context is passed.
     */
    public static MyTopicManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyTopicManager(context);
        }
        return sInstance;
    }

    public int getNewReplyNum() {
        return this.mPreferences.getInt(KEY_HAS_FOLLOWBBS_MESSAGE, 0);
    }

    public int getNewReplyNum(String id) {
        return this.mPreferences.getInt(id, 0);
    }

    /**
     * Reads, adds and writes back, returning the new total; a stored 2 plus num 3 saves and
     * returns 5. A missing id starts from 0.
     */
    public int increaseNewReplyNum(String id, int num) {
        int local = getNewReplyNum(id) + num;
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putInt(id, local);
        editor.apply();
        return local;
    }

    public boolean isFindBbsRead() {
        // Both read flags default to true when never written, so nothing shows as unread on a
        // fresh file.
        return this.mPreferences.getBoolean("find_bbs_read", true);
    }

    public boolean isFindTabRead() {
        return this.mPreferences.getBoolean("find_tab_read", true);
    }

    public void setFindBbbRead(boolean read) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putBoolean("find_bbs_read", read);
        editor.apply();
    }

    public void setFindTabRead(boolean read) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putBoolean("find_tab_read", read);
        editor.apply();
    }

    public void setNewReplyNum(int num) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putInt(KEY_HAS_FOLLOWBBS_MESSAGE, num);
        editor.apply();
    }

    public void setRead() {
        // Unlike the other methods this touches the IM SDK rather than the preferences, marking
        // the C2C conversation with TOPIC_UID read.
        this.mTIMManager.getConversation(TIMConversationType.C2C, TOPIC_UID).setReadMessage();
    }

    /**
     * Removing the key makes getNewReplyNum(id) fall back to 0.
     */
    public void setRead(String id) {
        SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.remove(id);
        editor.apply();
    }
}
