/*
 * Fills a table from TIMPendencyGetType ordinal to case number: GET_BOTH is 1, GET_COME_IN is 2,
 * GET_SEND_OUT is 3, and other types keep 0.
 */
package com.tencent;

// Maps TIMPendencyGetType ordinals to switch case indexes.
final class PendencyTypeSwitchMap{
    static final int[] $SwitchMap$com$tencent$TIMPendencyGetType = new int[TIMPendencyGetType.values().length];

    static {
        // A separate try around each assignment means a NoSuchFieldError for one constant leaves
        // only that slot at 0.
        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_BOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_COME_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMPendencyGetType[TIMPendencyGetType.TIM_PENDENCY_GET_SEND_OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
