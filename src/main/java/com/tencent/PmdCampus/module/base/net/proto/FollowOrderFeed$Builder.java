package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * The fields are public and are set without checks. build() hands them over unchanged, together
 * with the collected unknown fields.
 */
public final class FollowOrderFeed$Builder
        extends Message.Builder {
    public Order order;
    public String desc;

    public FollowOrderFeed$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public FollowOrderFeed$Builder desc(String desc) {
        this.desc = desc;
        return this;
    }


    @Override
    public FollowOrderFeed build() {
        return new FollowOrderFeed(this.order, this.desc, buildUnknownFields());
    }
}
