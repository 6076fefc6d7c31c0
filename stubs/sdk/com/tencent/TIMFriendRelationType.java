/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Relation with another user. */
public enum TIMFriendRelationType {
    TIM_FRIEND_RELATION_TYPE_NONE("CheckResult_Type_NoRelation"),
    TIM_FRIEND_RELATION_TYPE_MY_UNI("CheckResult_Type_AWithB"),
    TIM_FRIEND_RELATION_TYPE_OTHER_UNI("CheckResult_Type_BWithA"),
    TIM_FRIEND_RELATION_TYPE_BOTH("CheckResult_Type_BothWay");

    private final String value;

    TIMFriendRelationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
