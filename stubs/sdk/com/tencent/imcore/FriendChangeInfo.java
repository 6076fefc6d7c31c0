/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** One user of a friend-change notice. */
public class FriendChangeInfo {
    private String identifier = "";
    private byte[] nick;
    private byte[] wording;
    private byte[] source;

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

    public byte[] getWording() {
        return wording;
    }

    public void setWording(byte[] wording) {
        this.wording = wording;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] source) {
        this.source = source;
    }
}
