/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Outcome of one friendship operation. */
public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_UNKNOWN(-1),
    TIM_FRIEND_STATUS_SUCC(0),
    TIM_ADD_FRIEND_STATUS_PENDING(30539),
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND(30515),
    TIM_ADD_FRIEND_STATUS_SELF_FRIEND_FULL(30010),
    TIM_RESPONSE_FRIEND_STATUS_OTHER_SIDE_FRIEND_FULL(30014);

    private final long value;

    TIMFriendStatus(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
