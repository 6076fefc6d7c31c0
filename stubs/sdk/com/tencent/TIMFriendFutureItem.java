/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A friend request in or out, or a decided one, from the future-friends list. */
public class TIMFriendFutureItem {
    private final TIMFutureFriendType type;
    private final TIMUserProfile profile;
    private final String addSource;
    private final String addWording;
    private final long addTime = System.currentTimeMillis() / 1000;

    TIMFriendFutureItem(TIMFutureFriendType type, TIMUserProfile profile, String addSource, String addWording) {
        this.type = type;
        this.profile = profile;
        this.addSource = addSource;
        this.addWording = addWording;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    /** Same as getType(). */
    public TIMFutureFriendType a() {
        return type;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    /** Same as getIdentifier(). */
    public String b() {
        return getIdentifier();
    }

    /** The nickname of the user. */
    public String f() {
        return profile.getNickName();
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public String getAddSource() {
        return addSource;
    }

    /** Same as getAddSource(). */
    public String e() {
        return addSource;
    }

    public String getAddWording() {
        return addWording;
    }

    /** Seconds since the epoch at which it was added. */
    public long d() {
        return addTime;
    }
}
