package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * order is public and may be set directly. build attaches any unknown fields added to the builder.
 */
public final class AddOrderReq$Builder extends Message$Builder {
    public Order order;

    public AddOrderReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public AddOrderReq build() {
        return new AddOrderReq(this.order, buildUnknownFields());
    }
}
