package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class MakerConfirmRsp$Builder extends Message.Builder {
    public Order order;

    public MakerConfirmRsp$Builder() {
    }

    public MakerConfirmRsp$Builder order(Order order) {
        this.order = order;
        return this;
    }

    @Override
    public MakerConfirmRsp build() {
        // build can be called repeatedly; each call makes a new message from the current order.
        return new MakerConfirmRsp(order, buildUnknownFields());
    }
}
