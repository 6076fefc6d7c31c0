/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** ProfileChange element of the core messages, as MessageElem builds and reads it. */
public class ProfileChangeElem extends MessageElem {
    private int type;
    private String fromUser = "";
    private String nickName = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ProfileChangeElem() {
        elemType = TIMElemType.ProfileTips;
    }

}
