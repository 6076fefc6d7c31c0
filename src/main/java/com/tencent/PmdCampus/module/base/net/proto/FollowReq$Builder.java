package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class FollowReq$Builder
        extends Message.Builder {
    public Order order;
    public List<Content> info;
    public Long ptime;

    /**
     * Starting with an empty mutable list lets decode append to info without a null check.
     */
    public FollowReq$Builder() {
        this.info = FollowReq.newMutableList();
    }

    public FollowReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public FollowReq$Builder info(List<Content> info) {
        // Null elements are rejected before the list is stored. The list object itself is then
        // kept as passed in.
        FollowReq.checkElementsNotNull(info);
        this.info = info;
        return this;
    }

    public FollowReq$Builder ptime(Long ptime) {
        this.ptime = ptime;
        return this;
    }


    @Override
    public FollowReq build() {
        return new FollowReq(this.order, this.info, this.ptime, buildUnknownFields());
    }
}
