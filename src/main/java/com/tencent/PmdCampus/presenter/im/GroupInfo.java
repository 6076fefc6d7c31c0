package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.presenter.im.event.GroupEvent;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.ah;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The groups the user is in, by id, as the IM SDK lists them. Reloaded on every GroupEvent.
 */
public class GroupInfo implements Observer {
    private static GroupInfo instance;
    private final Map<String, TIMGroupCacheInfo> groups = new HashMap<>();

    private GroupInfo() {
        GroupEvent.getInstance().addObserver(this);
        reload();
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) instance = new GroupInfo();
        return instance;
    }

    private synchronized void reload() {
        groups.clear();
        for (TIMGroupCacheInfo group : ah.a().a(null)) {
            groups.put(group.getGroupInfo().getGroupId(), group);
        }
    }

    public synchronized boolean isInGroup(String groupId) {
        return groups.containsKey(groupId);
    }

    /** The name of the group, or "" for a group the user is not in. */
    public synchronized String getGroupName(String groupId) {
        TIMGroupCacheInfo group = groups.get(groupId);
        return group == null ? "" : group.getGroupInfo().getGroupName();
    }

    /** Forgets the groups, e.g. on logout. */
    public synchronized void clear() {
        groups.clear();
    }

    @Override
    public void update(Observable observable, Object data) {
        reload();
    }
}
