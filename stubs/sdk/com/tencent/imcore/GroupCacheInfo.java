/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** A group of the core cache. */
public class GroupCacheInfo {
    private String group_id = "";
    private byte[] group_name;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public byte[] getGroup_name() {
        return group_name;
    }

    public void setGroup_name(byte[] group_name) {
        this.group_name = group_name;
    }
}
