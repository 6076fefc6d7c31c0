package com.tencent.PmdCampus.module.base.net.proto;

/**
 * Mutable builder for FollowMsg. Setters accept null and return this for chaining.
 */
public final class FollowMsg$Builder extends com.squareup.wire.Message.Builder {
    public String hello;
    public Order order;

    public FollowMsg$Builder hello(String str) {
        this.hello = str;
        return this;
    }

    public FollowMsg$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public FollowMsg build() {
        return new FollowMsg(this.hello, this.order, buildUnknownFields());
    }
}
