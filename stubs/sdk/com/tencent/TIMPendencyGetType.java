/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

public enum TIMPendencyGetType {
    TIM_PENDENCY_GET_COME_IN, TIM_PENDENCY_GET_SEND_OUT, TIM_PENDENCY_GET_BOTH
}
