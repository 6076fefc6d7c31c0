/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A friend of the core's friend list: identifier, status and relation. */
public class LogUtil {
    private final String identifier;
    private final TIMFriendStatus status;
    private final String relation;

    public LogUtil(String identifier, TIMFriendStatus status, TIMFriendRelationType relation) {
        this.identifier = identifier;
        this.status = status;
        this.relation = relation.getValue();
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }

    public String getRelation() {
        return relation;
    }
}
