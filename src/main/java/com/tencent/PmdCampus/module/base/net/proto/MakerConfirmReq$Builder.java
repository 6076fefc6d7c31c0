package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class MakerConfirmReq$Builder extends Message.Builder {
    public Order order;

    public MakerConfirmReq$Builder() {
    }

    public MakerConfirmReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    @Override
    public MakerConfirmReq build() {
        // Copies order and unknown fields into a message with final fields; a null order is kept.
        return new MakerConfirmReq(order, buildUnknownFields());
    }
}
