/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Told when the groups the user is in change. */
public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupCacheInfo group);

    void onGroupDelete(String groupId);

    void onGroupUpdate(TIMGroupCacheInfo group);
}
