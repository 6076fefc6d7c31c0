/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

import java.util.ArrayList;
import java.util.List;

/** Vector of GroupMemberInfo of the core. */
public class GroupMemberInfoVec {
    private final List<GroupMemberInfo> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public GroupMemberInfo get(int i) {
        return items.get(i);
    }

    public void add(GroupMemberInfo item) {
        items.add(item);
    }
}
