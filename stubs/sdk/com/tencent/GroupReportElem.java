/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imcore.GroupReport;

/** GroupReport element of the core messages, as MessageElem reads it. */
public class GroupReportElem extends MessageElem {
    private final GroupReport source;

    GroupReportElem(GroupReport source) {
        elemType = TIMElemType.GroupSystem;
        this.source = source;
    }

    public String getGroupId() {
        return source == null ? "" : source.getGroup_id();
    }

    public String getOpUser() {
        return source == null ? "" : source.getOp_user();
    }
}
