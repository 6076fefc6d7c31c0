/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Answer to a friend request. */
public class TIMFriendAddResponse {
    private String identifier = "";
    private TIMFriendResponseType type = TIMFriendResponseType.Agree;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Same as setIdentifier(String). */
    public void a(String identifier) {
        setIdentifier(identifier);
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    /** Same as setType(TIMFriendResponseType). */
    public void a(TIMFriendResponseType type) {
        setType(type);
    }

    String getIdentifier() {
        return identifier;
    }

    TIMFriendResponseType getType() {
        return type;
    }
}
