/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Internal receiver of the group events of the core. */
public interface MessageAdapter {
    void onGroupAdd(GroupMember group);

    void onGroupDelete(String groupCode);

    void onGroupUpdate(GroupMember group);

    void onMemberJoin(String groupCode, List<GroupMemberInfo2> members);

    void onMemberQuit(String groupCode, List<String> members);

    void onMemberUpdate(String groupCode, List<GroupMemberInfo2> members);
}
