/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A group the user is in: the group and the user's own info in it. */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupBasicSelfInfo selfInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupBasicSelfInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }

    /** Same as getGroupInfo(). */
    public TIMGroupDetailInfo a() {
        return groupInfo;
    }

    public TIMGroupBasicSelfInfo getSelfInfo() {
        return selfInfo;
    }

    /** Same as getSelfInfo(). */
    public TIMGroupBasicSelfInfo b() {
        return selfInfo;
    }
}
