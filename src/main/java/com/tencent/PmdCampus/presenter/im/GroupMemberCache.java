/*
 * Caches GroupMemberEntry objects in three fixed buckets, "Public", "Private" and "ChatRoom",
 * chosen by each item's member.a().e() value. The buckets are filled from ah.a().a(null) when the
 * single instance is created and again on a REFRESH event. GroupEvent ADD and UPDATE events upsert
 * one entry, and DEL events remove one by id. Entries are identified by
 * GroupMemberEntry.getDescription. Lookups by id scan all buckets and return the first match.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.presenter.im.event.GroupEvent;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.ah;
import com.tencent.TIMGroupCacheInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 缓存群成员列表.
 */
public class GroupMemberCache implements Observer {
    private static GroupMemberCache instance;

    /**
     * Only the three keys created in the constructor exist. An item whose bucket key is not one of
     * them is dropped by both loadMembers and updateMember.
     */
    private Map<String, List<GroupMemberEntry>> membersByType;

    private GroupMemberCache() {
        membersByType = new HashMap<>();
        membersByType.put("Public", new ArrayList<>());
        membersByType.put("Private", new ArrayList<>());
        membersByType.put("ChatRoom", new ArrayList<>());

        // The observer is registered before the first load, so events that arrive after
        // construction reach this instance.
        GroupEvent.getInstance().addObserver(this);
        loadMembers();
    }

    public static GroupMemberCache getInstance() {
        if (instance == null) instance = new GroupMemberCache();
        return instance;
    }

    /**
     * Upsert: finds the bucket for member.a().e() and, when an entry with description
     * member.a().a() exists, refreshes that entry in place. Otherwise it appends a new entry. For
     * example, an ADD for an id already cached updates it and adds no duplicate.
     */
    private void updateMember(TIMGroupCacheInfo member) {
        // An unknown bucket key makes get return null, so the event changes nothing.
        if (membersByType != null && membersByType.get(member.a().e()) != null) {
            for (GroupMemberEntry entry : membersByType.get(member.a().e())) {
                if (entry.getDescription().equals(member.a().a())) {
                    entry.update(member);
                    return;
                }
            }
            membersByType.get(member.a().e()).add(new GroupMemberEntry(member));
        }
    }

    /**
     * Empties the existing buckets, then refills them.
     */
    private void loadMembers() {
        // When the source returns null, the existing buckets are kept as they are instead of being
        // emptied.
        List<TIMGroupCacheInfo> members = ah.a().a(null);
        if (members != null) {
            // Clearing the lists, not the map, keeps the three bucket keys in place for later
            // inserts.
            for (List<GroupMemberEntry> bucket : membersByType.values()) bucket.clear();
            for (TIMGroupCacheInfo member : members) {
                List<GroupMemberEntry> list = membersByType.get(member.a().e());
                if (list != null) list.add(new GroupMemberEntry(member));
            }
        }
    }

    /**
     * Removes only the first matching entry, in map iteration order, and then stops. An id found
     * in no bucket leaves the cache unchanged.
     */
    private void removeMember(String id) {
        for (String groupType : membersByType.keySet()) {
            Iterator<GroupMemberEntry> iterator = membersByType.get(groupType).iterator();
            while (iterator.hasNext()) {
                GroupMemberEntry entry = iterator.next();
                if (entry.getDescription().equals(id)) {
                    // iterator.remove is used so the list can be changed during the walk without a
                    // ConcurrentModificationException.
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public GroupMemberEntry findMember(String groupId, String memberId) {
        // groupId is used directly as a bucket key. It must be "Public", "Private" or "ChatRoom",
        // otherwise get returns null and the loop throws a NullPointerException.
        for (GroupMemberEntry entry : membersByType.get(groupId)) {
            if (entry.getDescription().equals(memberId)) return entry;
        }
        return null;
    }

    public boolean containsMember(String id) {
        for (String groupType : membersByType.keySet()) {
            for (GroupMemberEntry entry : membersByType.get(groupType)) {
                if (entry.getDescription().equals(id)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the role of the first entry whose description equals id, or NotMember when no bucket
     * holds it.
     */
    public TIMGroupMemberRoleType getMemberRole(String id) {
        for (String groupType : membersByType.keySet()) {
            for (GroupMemberEntry entry : membersByType.get(groupType)) {
                if (entry.getDescription().equals(id)) return entry.getRole();
            }
        }
        return TIMGroupMemberRoleType.NotMember;
    }

    public void release() {
        if (instance != null) {
            // Clears the map itself, bucket keys included, since the instance is discarded right
            // after.
            instance.membersByType.clear();
            GroupEvent.getInstance().deleteObserver(instance);
            instance = null;
        }
    }

    /**
     * Builds a new list, so callers can change it without touching the cache. The elements are the
     * cached entries themselves. The same bucket-key rule as findMember applies.
     */
    public List<MenuItem2> getMembers(String groupId) {
        List<MenuItem2> list = new ArrayList<>();
        list.addAll(membersByType.get(groupId));
        return list;
    }

    public String getMemberNickname(String memberId) {
        for (String groupType : membersByType.keySet()) {
            for (GroupMemberEntry entry : membersByType.get(groupType)) {
                if (entry.getDescription().equals(memberId)) return entry.getTitle();
            }
        }
        // An empty string, not null, means the id is not cached; getMemberAvatar does the same.
        return "";
    }

    public String getMemberAvatar(String memberId) {
        for (String groupType : membersByType.keySet()) {
            for (GroupMemberEntry entry : membersByType.get(groupType)) {
                if (entry.getDescription().equals(memberId)) return entry.getAvatar();
            }
        }
        return "";
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent && data instanceof GroupEvent.Payload) {
            GroupEvent.Payload payload = (GroupEvent.Payload) data;
            // REFRESH reloads everything. ADD and UPDATE cast payload.data to TIMGroupCacheInfo,
            // and DEL casts it to a String id, so senders must use those types.
            switch (payload.type) {
                case REFRESH:
                    loadMembers();
                    break;
                case ADD:
                case UPDATE:
                    updateMember((TIMGroupCacheInfo) payload.data);
                    break;
                case DEL:
                    removeMember((String) payload.data);
                    break;
                default:
                    break;
            }
        }
    }
}
