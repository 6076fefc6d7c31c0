/*
 * Fills a table from TIMElemType ordinal to case number: Text is 1, Image is 2, Sound is 3, and
 * any other element type keeps 0.
 */
package com.tencent;

// Maps TIMElemType ordinals to switch case indexes.
final class ElemTypeSwitchMap{
    static final int[] $SwitchMap$com$tencent$TIMElemType = new int[TIMElemType.values().length];

    static {
        // Separate try blocks stop one constant that is absent at run time from preventing the
        // other entries from being set.
        try {
            $SwitchMap$com$tencent$TIMElemType[TIMElemType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMElemType[TIMElemType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMElemType[TIMElemType.Sound.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
