/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** A group member of the core. */
public class GroupMemberInfo {
    private String member = "";
    private byte[] name_card;
    private long join_time;
    private int role;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public byte[] getName_card() {
        return name_card;
    }

    public void setName_card(byte[] name_card) {
        this.name_card = name_card;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
