/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imcore.GroupCacheInfo;

import java.nio.charset.Charset;

/** A group as the core's cache reports it. */
public class GroupMember {
    private final String groupId;
    private final String groupName;

    GroupMember(GroupCacheInfo info) {
        groupId = info.getGroup_id();
        groupName = info.getGroup_name() == null ? "" : new String(info.getGroup_name(), Charset.forName("UTF-8"));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
