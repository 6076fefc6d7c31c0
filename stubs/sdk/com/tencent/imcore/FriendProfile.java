/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Profile of the core. */
public class FriendProfile {
    private String identifier = "";
    private byte[] nick;
    private byte[] remark;
    private byte[] face_url;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public byte[] getNick() {
        return nick;
    }

    public void setNick(byte[] nick) {
        this.nick = nick;
    }

    public byte[] getRemark() {
        return remark;
    }

    public void setRemark(byte[] remark) {
        this.remark = remark;
    }

    public byte[] getFace_url() {
        return face_url;
    }

    public void setFace_url(byte[] face_url) {
        this.face_url = face_url;
    }
}
