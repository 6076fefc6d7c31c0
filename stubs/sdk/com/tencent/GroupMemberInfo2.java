/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imcore.GroupMemberInfo;

import java.nio.charset.Charset;

/** A group member as the core reports it. */
public class GroupMemberInfo2 {
    private final String user;
    private final String nameCard;
    private final long joinTime;

    GroupMemberInfo2(GroupMemberInfo info) {
        user = info.getMember();
        nameCard = info.getName_card() == null ? "" : new String(info.getName_card(), Charset.forName("UTF-8"));
        joinTime = info.getJoin_time();
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
