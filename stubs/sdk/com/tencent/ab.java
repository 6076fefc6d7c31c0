/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** A friend group: its name and members. */
public class ab {
    private final String name;
    private final List<TIMUserProfile> profiles;

    ab(String name, List<TIMUserProfile> profiles) {
        this.name = name;
        this.profiles = profiles;
    }

    /** The name of the group. */
    public String a() {
        return name;
    }

    /** The friends in the group. */
    public List<TIMUserProfile> b() {
        return profiles;
    }
}
