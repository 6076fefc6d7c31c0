/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** One page of the future-friends list. */
public class TIMGetFriendFutureListSucc {
    private final TIMFriendFutureMeta meta;
    private final List<TIMFriendFutureItem> items;

    TIMGetFriendFutureListSucc(TIMFriendFutureMeta meta, List<TIMFriendFutureItem> items) {
        this.meta = meta;
        this.items = items;
    }

    public TIMFriendFutureMeta getMeta() {
        return meta;
    }

    /** Same as getMeta(). */
    public TIMFriendFutureMeta a() {
        return meta;
    }

    public List<TIMFriendFutureItem> getItems() {
        return items;
    }

    /** Same as getItems(). */
    public List<TIMFriendFutureItem> b() {
        return items;
    }
}
