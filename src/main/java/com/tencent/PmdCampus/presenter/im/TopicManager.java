/*
 * Per-user unread counters and read flags kept in a SharedPreferences file named from the current
 * user's uid. The singleton stays bound to the user present when it was built, so clearInstance
 * must run before getInstance can open a different user's file.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.TIMManager;

/**
 * 话题更新状态管理
 */
public class TopicManager {

  private static TopicManager instance;
  private SharedPreferences prefs;

  private TIMManager imSdk;

  /**
   * Requires CampusApplication to have a current user, whose uid names the file.
   */
  public TopicManager(Context context) {
    String uid = CampusApplication.getInstance().getCurrentUser().getUid();
    prefs = context.getSharedPreferences(uid + "_topic_manager", Context.MODE_PRIVATE);
    imSdk = TIMManager.b();
  }

  public static TopicManager getInstance(Context context) {
    if (instance == null) {
      instance = new TopicManager(context.getApplicationContext());
    }
    return instance;
  }

  public static void clearInstance() {
    instance = null;
  }

  public int getCount(String toUin) {
    return prefs.getInt(toUin, 0);
  }

  /**
   * Read-modify-write that returns the new total: stored 3 plus count 2 writes and returns 5, and
   * a negative count lowers it. Because apply updates memory at once, back-to-back calls see each
   * other's results.
   */
  public int addCount(String toUin, int count) {
    int oldcount = getCount(toUin);
    oldcount += count;
    SharedPreferences.Editor ed = prefs.edit();
    ed.putInt(toUin, oldcount);
    ed.apply();
    return oldcount;
  }

  public void setFollowBbsMessage(int followBbsMessage) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putInt("has_followbbs_message", followBbsMessage);
    ed.apply();
  }

  public void setFindBbsRead(boolean isRead) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putBoolean("find_bbs_read", isRead);
    ed.apply();
  }

  public int getFollowBbsMessage() {
    return prefs.getInt("has_followbbs_message", 0);
  }

  public void removeKey(String toUin) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.remove(toUin);
    ed.apply();
  }

  public void setFindTabRead(boolean isRead) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putBoolean("find_tab_read", isRead);
    ed.apply();
  }

  /**
   * Both read flags default to true, so nothing shows as unread before a flag is first set.
   */
  public boolean isFindBbsRead() {
    return prefs.getBoolean("find_bbs_read", true);
  }

  public boolean isFindTabRead() {
    return prefs.getBoolean("find_tab_read", true);
  }

}
