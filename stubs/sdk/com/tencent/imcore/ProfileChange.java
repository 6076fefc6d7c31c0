/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Profile-change notice of the core. */
public class ProfileChange {
    private int type;
    private String from = "";
    private byte[] nick;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public byte[] getNick() {
        return nick;
    }

    public void setNick(byte[] nick) {
        this.nick = nick;
    }
}
