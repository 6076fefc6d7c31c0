/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A request to add (or, for delFriend, remove) one friend. */
public class TIMAddFriendRequest {
    private String identifier = "";
    private String addSource = "";
    private String addWording = "";

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** Same as setIdentifier(String). */
    public void a(String identifier) {
        setIdentifier(identifier);
    }

    /** Sets where the request comes from. */
    public void b(String addSource) {
        this.addSource = addSource;
    }

    /** Sets the words sent with the request. */
    public void c(String addWording) {
        this.addWording = addWording;
    }

    String getIdentifier() {
        return identifier;
    }

    String getAddSource() {
        return addSource;
    }

    String getAddWording() {
        return addWording;
    }
}
