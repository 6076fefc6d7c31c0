/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Entry types of the core future-friends list. */
public enum FutureType {
    FutureTypePendencyComeIn, FutureTypePendencySendOut, FutureTypeRecommend, FutureTypeDecide
}
