/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Element types of the core. */
public enum MsgElemType {
    kInvalid, kText, kPicNew, kPttNew, kVideo, kFile, kLocation, kFace, kCustom, kGroupTips, kGroupReport, kFriendChange, kProfileChange
}
