/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Hands one group event to the message adapter on the thread it is posted to. */
final class GroupUpdateRunnable implements Runnable {
    private final MessageAdapter adapter;
    private final GroupMember group;

    GroupUpdateRunnable(GroupNotifyCallback callback, MessageAdapter adapter, GroupMember group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void run() {
        adapter.onGroupUpdate(group);
    }
}
