package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class MakerCancelOrderReq$Builder extends Message.Builder {
    public Order order;

    public MakerCancelOrderReq$Builder() {
    }

    public MakerCancelOrderReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    @Override
    public MakerCancelOrderReq build() {
        // A null order is allowed; build checks nothing and carries over the collected unknown
        // fields.
        return new MakerCancelOrderReq(order, buildUnknownFields());
    }
}
