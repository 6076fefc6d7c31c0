/*
 * Fills a table from TIMImageType ordinal to case number: Original is 1, Thumb is 2, Large is 3,
 * and any other image type keeps 0.
 */
package com.tencent;

// Maps TIMImageType ordinals to switch case indexes.
final class ImageTypeSwitchMap{
    static final int[] $SwitchMap$com$tencent$TIMImageType = new int[TIMImageType.values().length];

    static {
        // Each entry sits in its own try, so a constant that is missing at run time leaves only
        // its slot at 0.
        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Thumb.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            $SwitchMap$com$tencent$TIMImageType[TIMImageType.Large.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
