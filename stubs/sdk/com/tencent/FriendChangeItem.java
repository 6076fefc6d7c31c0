/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import com.tencent.imcore.FriendChangeInfo;

import java.nio.charset.Charset;

/** One user of a friend-change element. */
public class FriendChangeItem {
    private final String identifier;
    private final String nickName;

    FriendChangeItem(FriendChangeInfo info) {
        identifier = info.getIdentifier();
        nickName = info.getNick() == null ? "" : new String(info.getNick(), Charset.forName("UTF-8"));
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
