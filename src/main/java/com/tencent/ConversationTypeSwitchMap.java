/*
 * Holds a table indexed by TIMConversationType ordinal that gives Invalid, C2C, Group and System
 * the case numbers 1 to 4, with every other slot left at 0.
 */
package com.tencent;

// Maps TIMConversationType ordinals to switch case indexes.
final class ConversationTypeSwitchMap{
    static final int[] $SwitchMap$com$tencent$TIMConversationType = new int[TIMConversationType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError for that entry alone, which stays 0 while the others are still filled.
        try {
            $SwitchMap$com$tencent$TIMConversationType[TIMConversationType.Invalid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMConversationType[TIMConversationType.C2C.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMConversationType[TIMConversationType.Group.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMConversationType[TIMConversationType.System.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
