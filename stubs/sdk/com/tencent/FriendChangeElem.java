/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** FriendChange element of the core messages, as MessageElem builds and reads it. */
public class FriendChangeElem extends MessageElem {
    private int type;
    private long pendencyReportTimestamp;
    private long decideReportTimestamp;
    private long recommendReportTimestamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPendencyReportTimestamp() {
        return pendencyReportTimestamp;
    }

    public void setPendencyReportTimestamp(long pendencyReportTimestamp) {
        this.pendencyReportTimestamp = pendencyReportTimestamp;
    }

    public long getDecideReportTimestamp() {
        return decideReportTimestamp;
    }

    public void setDecideReportTimestamp(long decideReportTimestamp) {
        this.decideReportTimestamp = decideReportTimestamp;
    }

    public long getRecommendReportTimestamp() {
        return recommendReportTimestamp;
    }

    public void setRecommendReportTimestamp(long recommendReportTimestamp) {
        this.recommendReportTimestamp = recommendReportTimestamp;
    }

    public FriendChangeElem() {
        elemType = TIMElemType.SNSTips;
    }

    private final List<FriendChangeItem> userList = new ArrayList<>();

    public List<FriendChangeItem> getUserList() {
        return userList;
    }
}
