/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Local view of the friend list, grouped. */
public class ad {
    private static final ad instance = new ad();

    /** The instance. */
    public static ad a() {
        return instance;
    }

    /** The friend groups; friends in no named group form the one named "". */
    public List<ab> a(List<String> names) {
        List<ab> groups = new ArrayList<>();
        groups.add(new ab("", TIMFriendshipManager.getInstance().getFriends()));
        return groups;
    }
}
