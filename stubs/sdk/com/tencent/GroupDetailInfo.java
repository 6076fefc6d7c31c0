/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A group's details as the core reports them. */
public class GroupDetailInfo {
    private String groupId = "";
    private String groupName = "";

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
