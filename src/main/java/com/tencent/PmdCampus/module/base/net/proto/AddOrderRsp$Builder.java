package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; both fields may stay null. build() attaches any unknown fields gathered while
 * decoding.
 */
public final class AddOrderRsp$Builder extends Message$Builder {
    public Balance balance;
    public Order order;

    public AddOrderRsp$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public AddOrderRsp$Builder balance(Balance balance) {
        this.balance = balance;
        return this;
    }

    public AddOrderRsp build() {
        return new AddOrderRsp(this.order, this.balance, super.buildUnknownFields());
    }
}
