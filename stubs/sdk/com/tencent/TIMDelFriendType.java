/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

public enum TIMDelFriendType {
    TIM_FRIEND_DEL_SINGLE, TIM_FRIEND_DEL_BOTH
}
