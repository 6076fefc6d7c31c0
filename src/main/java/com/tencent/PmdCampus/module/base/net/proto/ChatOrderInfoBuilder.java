package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Both lists start empty and mutable because decode appends to them directly.
 */
public final class ChatOrderInfoBuilder extends Message$Builder {
    public List followers = ChatOrderInfo.newMutableList();
    public Order order;
    public Integer pnum;
    public List users = ChatOrderInfo.newMutableList();

    public ChatOrderInfoBuilder order(Order order) {
        this.order = order;
        return this;
    }

    /**
     * Null elements are rejected. The list is stored as given and is copied only when build runs.
     */
    public ChatOrderInfoBuilder followers(List list) {
        ChatOrderInfo.checkElementsNotNull(list);
        this.followers = list;
        return this;
    }

    public ChatOrderInfoBuilder users(List list) {
        ChatOrderInfo.checkElementsNotNull(list);
        this.users = list;
        return this;
    }

    public ChatOrderInfoBuilder pnum(Integer num) {
        this.pnum = num;
        return this;
    }

    public ChatOrderInfo build() {
        return new ChatOrderInfo(this.order, this.followers, this.users, this.pnum, buildUnknownFields());
    }
}
