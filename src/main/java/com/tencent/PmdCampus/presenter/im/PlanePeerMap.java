/*
 * Persists, per plane peer, a mapped group id and a nickname in one SharedPreferences file behind
 * a single application-wide instance. Peer p1 stores its group id under key "p1" and its nick
 * under "nick_p1". Missing values read back as an empty string.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.content.SharedPreferences;

public class PlanePeerMap {
    private static PlanePeerMap sInstance;
    private SharedPreferences mPref;

    private PlanePeerMap(Context context) {
        this.mPref = context.getSharedPreferences("plane_peer_map", Context.MODE_PRIVATE);
    }

    public static PlanePeerMap getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context, so a passed activity is not retained by the static
            // instance.
            sInstance = new PlanePeerMap(context.getApplicationContext());
        }
        return sInstance;
    }

    private String key(String peer) {
        return "nick_" + peer;
    }

    /**
     * Wipes both group ids and nicknames for every peer.
     */
    public void clear() {
        SharedPreferences.Editor editor = this.mPref.edit();
        editor.clear();
        editor.apply();
    }

    public void clearPeer(String peer) {
        SharedPreferences.Editor editor = this.mPref.edit();
        // Removes only the group-id entry; the peer's nickname stays until clearPeerNick.
        editor.remove(peer);
        editor.apply();
    }

    public void clearPeerNick(String peer) {
        SharedPreferences.Editor editor = this.mPref.edit();
        editor.remove(key(peer));
        editor.apply();
    }

    public String getPeer(String peer) {
        return this.mPref.getString(peer, "");
    }

    public String getPeerNick(String peer) {
        return this.mPref.getString(key(peer), "");
    }

    public void putPeer(String peer, String group_id) {
        SharedPreferences.Editor editor = this.mPref.edit();
        editor.putString(peer, group_id);
        editor.apply();
    }

    public void putPeerNick(String peer, String nick) {
        SharedPreferences.Editor editor = this.mPref.edit();
        editor.putString(key(peer), nick);
        editor.apply();
    }
}
