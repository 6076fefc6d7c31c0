package com.tencent.PmdCampus.presenter.im;

import com.tencent.TIMUserProfile;
import com.tencent.ab;
import com.tencent.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends of the user by friend group, read from the IM SDK's friend list when first asked
 * for after a clear.
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;
    private Map<String, List<FriendProfile>> friends;

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) instance = new FriendshipInfo();
        return instance;
    }

    public synchronized Map<String, List<FriendProfile>> getFriends() {
        if (friends == null) {
            friends = new HashMap<>();
            for (ab group : ad.a().a(null)) {
                List<FriendProfile> list = new ArrayList<>();
                for (TIMUserProfile profile : group.b()) list.add(new SortFriendProfile(profile));
                friends.put(group.a(), list);
            }
        }
        return friends;
    }

    /** Forgets the friends, e.g. on logout. */
    public synchronized void clear() {
        friends = null;
    }
}
