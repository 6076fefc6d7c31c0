package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; order may remain null.
 */
public final class GetSignReq$Builder extends Message$Builder {
    public Order order;

    public GetSignReq$Builder() {
    }

    /**
     * There is no required check, so a null order builds an empty message.
     */
    public GetSignReq build() {
        return new GetSignReq(this.order, buildUnknownFields());
    }

    public GetSignReq$Builder order(Order order) {
        this.order = order;
        return this;
    }
}
