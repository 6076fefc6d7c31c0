/*
 * Process-wide store, built from the application context, for two string maps in the private
 * "plane_peer_map" preferences: peer to owner under the raw peer key, and uid to nickname under
 * "nick_" plus uid. Reads of absent keys return an empty string, and writes use apply, so reads
 * see them at once while the disk write happens in the background.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储peer和昵称
 */
public class PlanePeerStore {

  private static PlanePeerStore instance;
  private SharedPreferences prefs;

  private PlanePeerStore(Context context) {
    prefs = context.getSharedPreferences("plane_peer_map", Context.MODE_PRIVATE);
  }

  public static PlanePeerStore getInstance(Context context) {
    if (instance == null) {
      instance = new PlanePeerStore(context.getApplicationContext());
    }
    return instance;
  }

  public String getPeer(String peer) {
    return prefs.getString(peer, "");
  }

  public void putPeer(String peer, String owner) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putString(peer, owner);
    ed.apply();
  }

  public void removePeer(String peer) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.remove(peer);
    ed.apply();
  }

  private String buildNickKey(String uid) {
    return "nick_" + uid;
  }

  public void putNick(String uid, String nickname) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.putString(buildNickKey(uid), nickname);
    ed.apply();
  }

  public String getNick(String uid) {
    return prefs.getString(buildNickKey(uid), "");
  }

  public void removeNick(String uid) {
    SharedPreferences.Editor ed = prefs.edit();
    ed.remove(buildNickKey(uid));
    ed.apply();
  }

}
