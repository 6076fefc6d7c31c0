/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Friend-change notice of the core. */
public class FriendChange {
    private int type;
    private FriendChangeInfoVec users;
    private long ddwPendencyReportTimestamp;
    private long ddwDecideReportTimestamp;
    private long ddwRecommendReportTimestamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FriendChangeInfoVec getUsers() {
        return users;
    }

    public void setUsers(FriendChangeInfoVec users) {
        this.users = users;
    }

    public long getDdwPendencyReportTimestamp() {
        return ddwPendencyReportTimestamp;
    }

    public void setDdwPendencyReportTimestamp(long ddwPendencyReportTimestamp) {
        this.ddwPendencyReportTimestamp = ddwPendencyReportTimestamp;
    }

    public long getDdwDecideReportTimestamp() {
        return ddwDecideReportTimestamp;
    }

    public void setDdwDecideReportTimestamp(long ddwDecideReportTimestamp) {
        this.ddwDecideReportTimestamp = ddwDecideReportTimestamp;
    }

    public long getDdwRecommendReportTimestamp() {
        return ddwRecommendReportTimestamp;
    }

    public void setDdwRecommendReportTimestamp(long ddwRecommendReportTimestamp) {
        this.ddwRecommendReportTimestamp = ddwRecommendReportTimestamp;
    }
}
