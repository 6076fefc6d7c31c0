/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Result of a friendship check for one user. */
public class y {
    private final String identifier;
    private final TIMFriendRelationType relation;

    y(String identifier, TIMFriendRelationType relation) {
        this.identifier = identifier;
        this.relation = relation;
    }

    /** The relation. */
    public TIMFriendRelationType a() {
        return relation;
    }

    /** The user checked. */
    public String b() {
        return identifier;
    }
}
