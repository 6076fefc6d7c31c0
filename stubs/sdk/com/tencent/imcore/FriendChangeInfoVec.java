/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

import java.util.ArrayList;
import java.util.List;

/** Vector of FriendChangeInfo of the core. */
public class FriendChangeInfoVec {
    private final List<FriendChangeInfo> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public FriendChangeInfo get(int i) {
        return items.get(i);
    }

    public void add(FriendChangeInfo item) {
        items.add(item);
    }
}
