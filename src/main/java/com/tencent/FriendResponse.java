/*
 * Holds a reply to a friend request: identifier, remark and response type, set publicly and read
 * within the package.
 */
package com.tencent;

public class FriendResponse {
    private String identifier = "";
    /**
     * The field is private and has no setter, so it stays the empty string.
     */
    private String remark = "";
    private TIMFriendResponseType responseType;

    public void setResponseType(TIMFriendResponseType responseType) {
        this.responseType = responseType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    String getIdentifier() {
        return identifier;
    }

    String getRemark() {
        return remark;
    }

    TIMFriendResponseType getResponseType() {
        return responseType;
    }
}
