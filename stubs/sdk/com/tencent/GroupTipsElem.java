/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imcore.GroupTips;

/** GroupTips element of the core messages, as MessageElem reads it. */
public class GroupTipsElem extends MessageElem {
    private final GroupTips source;

    GroupTipsElem(GroupTips source) {
        elemType = TIMElemType.GroupTips;
        this.source = source;
    }

    public String getGroupId() {
        return source == null ? "" : source.getGroup_id();
    }

    public String getOpUser() {
        return source == null ? "" : source.getOp_user();
    }
}
