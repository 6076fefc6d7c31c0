/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Outcome of a friendship operation for one identifier. */
public class TIMFriendResult {
    private final String identifier;
    private final TIMFriendStatus status;

    TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifer() {
        return identifier;
    }

    /** Same as getIdentifer(). */
    public String a() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }

    /** Same as getStatus(). */
    public TIMFriendStatus b() {
        return status;
    }
}
