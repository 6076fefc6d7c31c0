package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * build passes order and any collected unknown fields straight to the constructor.
 */
public final class GetOrderReq$Builder extends Message$Builder {
    public Order order;

    public GetOrderReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public GetOrderReq build() {
        return new GetOrderReq(this.order, buildUnknownFields());
    }
}
