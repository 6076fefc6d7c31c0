/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Hands one group event to the message adapter on the thread it is posted to. */
final class GroupDeleteRunnable implements Runnable {
    private final MessageAdapter adapter;
    private final String groupCode;

    GroupDeleteRunnable(GroupNotifyCallback callback, MessageAdapter adapter, String groupCode) {
        this.adapter = adapter;
        this.groupCode = groupCode;
    }

    @Override
    public void run() {
        adapter.onGroupDelete(groupCode);
    }
}
