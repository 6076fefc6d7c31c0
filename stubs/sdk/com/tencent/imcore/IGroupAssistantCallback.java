/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Told by the core when groups and their members change. */
public abstract class IGroupAssistantCallback {
    /** The core keeps the callback alive from now on. */
    protected void swigReleaseOwnership() {
    }

    public abstract void onGroupAdd(GroupCacheInfo info);

    public abstract void onGroupDelete(String groupCode);

    public abstract void onGroupUpdate(GroupCacheInfo info);

    public abstract void onMemberJoin(String groupCode, GroupMemberInfoVec infoVec);

    public abstract void onMemberQuit(String groupCode, StrVec strVec);

    public abstract void onMemberUpdate(String groupCode, GroupMemberInfoVec infoVec);
}
