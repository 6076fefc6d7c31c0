/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A user profile as the core reports it. */
public class UserProfile {
    private String identifier = "";
    private String nickName = "";

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
