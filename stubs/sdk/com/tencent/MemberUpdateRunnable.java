/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Hands one member event to the message adapter on the thread it is posted to. */
final class MemberUpdateRunnable implements Runnable {
    private final MessageAdapter adapter;
    private final String groupCode;
    private final List<GroupMemberInfo2> members;

    MemberUpdateRunnable(GroupNotifyCallback callback, MessageAdapter adapter, String groupCode, List<GroupMemberInfo2> members) {
        this.adapter = adapter;
        this.groupCode = groupCode;
        this.members = members;
    }

    @Override
    public void run() {
        adapter.onMemberUpdate(groupCode, members);
    }
}
