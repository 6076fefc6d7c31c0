/*
 * Friend snapshot copied from a LogUtil at construction. Its raw relation string and status number
 * are mapped to enum values each time a getter is called.
 */
package com.tencent;

public class FriendInfo {
    String identifier;
    long status;
    String relationValue;
    FriendInfo(LogUtil logUtil) {
        identifier = logUtil.getIdentifier();
        status = logUtil.getStatus().getValue();
        relationValue = logUtil.getRelation();
    }

    /**
     * Scans the enum values in order; a value that matches none gives NONE.
     */
    public TIMFriendRelationType getRelationType() {
        for (TIMFriendRelationType type : TIMFriendRelationType.values()) {
            if (relationValue.equals(type.getValue())) return type;
        }
        return TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_NONE;
    }

    /**
     * Does the same scan by numeric value and falls back to UNKNOWN.
     */
    public TIMFriendStatus getStatus() {
        for (TIMFriendStatus timFriendStatus : TIMFriendStatus.values()
                ) {
            if (status == timFriendStatus.getValue())
                return timFriendStatus;
        }
        return TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
    }
}
