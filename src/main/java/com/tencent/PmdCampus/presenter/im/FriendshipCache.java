/*
 * Keeps an in-memory copy of the friend list, grouped by friend group and shared through one
 * static instance. The copy is built from ad.a().a(null) when the instance is created and rebuilt
 * whenever a FriendshipEvent of a listed type arrives. getInstance creates the instance lazily and
 * registers it as an observer. release clears it and unregisters it, so the next getInstance
 * builds a fresh cache. Lookups scan every group and match a friend by its getDescription value.
 */
package com.tencent.PmdCampus.presenter.im;

import android.util.Log;

import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.ab;
import com.tencent.ad;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FriendshipCache implements Observer {
    private static FriendshipCache instance;
    /**
     * Group names in the order the source list returned them.
     */
    private List<String> groupNames;
    /**
     * Returned as is by getFriendsByGroup, so callers hold the same map that reload clears and
     * refills in place.
     */
    private Map<String, List<SpecialContact>> friendsByGroup;

    private FriendshipCache() {
        groupNames = new ArrayList<>();
        friendsByGroup = new HashMap<>();
        // Registering here, before the first reload, attaches the observer as soon as the instance
        // exists.
        FriendshipEvent.getInstance().addObserver(this);
        reload();
    }

    public static FriendshipCache getInstance() {
        if (instance == null) instance = new FriendshipCache();
        return instance;
    }

    private void reload() {
        // Both collections are cleared first, so a reload replaces the cache rather than appending
        // to it. When the source returns null, the cache is left empty.
        groupNames.clear();
        friendsByGroup.clear();
        List<ab> groups = ad.a().a(null);
        if (groups != null) {
            for (ab friendGroup : groups) {
                groupNames.add(friendGroup.a());
                List<SpecialContact> friends = new ArrayList<>();
                // Each profile is wrapped in an IndexedContact and stored as a SpecialContact.
                for (TIMUserProfile profile : friendGroup.b()) friends.add(new IndexedContact(profile));
                // If two groups share the same a() value, the later list replaces the earlier one
                // in the map, while groupNames keeps both names.
                friendsByGroup.put(friendGroup.a(), friends);
            }
        }
    }

    /**
     * 是否包含指定好友.
     */
    public boolean containsFriend(String friendId) {
        // Linear scan over every friend of every group. friendId must be non-null because equals
        // is called on it.
        for (String groupName : friendsByGroup.keySet()) {
            for (SpecialContact friend : friendsByGroup.get(groupName)) {
                if (friendId.equals(friend.getDescription())) return true;
            }
        }
        return false;
    }

    /**
     * 根据ID查找朋友.
     */
    public SpecialContact getFriend(String peer) {
        // Returns the first match in the map's iteration order, or null when no friend's
        // description equals peer.
        for (String groupName : friendsByGroup.keySet()) {
            for (SpecialContact friend : friendsByGroup.get(groupName)) {
                if (peer.equals(friend.getDescription())) return friend;
            }
        }
        return null;
    }

    public Map<String, List<SpecialContact>> getFriendsByGroup() {
        return friendsByGroup;
    }

    public void release() {
        // Works on the static instance, whichever reference it is called through.
        if (instance != null) {
            instance.groupNames.clear();
            instance.friendsByGroup.clear();
            FriendshipEvent.getInstance().deleteObserver(instance);
            instance = null;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FriendshipEvent && data instanceof FriendshipEvent.NotifyCmd) {
            FriendshipEvent.NotifyCmd payload = (FriendshipEvent.NotifyCmd) data;
            Log.d("FriendshipInfo", "get notify type:" + payload.type);
            // Each listed notification type triggers a full reload; any other type is ignored.
            switch (payload.type) {
                case REFRESH:
                case DEL:
                case ADD:
                case PROFILE_UPDATE:
                case ADD_REQ:
                case GROUP_UPDATE:
                    reload();
                    break;
                default:
                    break;
            }
        }
    }
}
