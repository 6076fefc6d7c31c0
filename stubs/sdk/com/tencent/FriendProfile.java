/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.nio.charset.Charset;

/** A friend's profile as the core's future-friends list reports it. */
public class FriendProfile {
    private final String identifier;
    private final String nickName;

    FriendProfile(com.tencent.imcore.FriendProfile profile) {
        identifier = profile == null ? "" : profile.getIdentifier();
        nickName = profile == null || profile.getNick() == null ? "" : new String(profile.getNick(), Charset.forName("UTF-8"));
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
