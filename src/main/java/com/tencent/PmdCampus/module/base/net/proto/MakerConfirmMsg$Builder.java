package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class MakerConfirmMsg$Builder extends Message.Builder {
    public String hello;

    public Order order;

    public MakerConfirmMsg$Builder() {
    }

    public MakerConfirmMsg$Builder hello(String hello) {
        this.hello = hello;
        return this;
    }

    public MakerConfirmMsg$Builder order(Order order) {
        this.order = order;
        return this;
    }

    @Override
    public MakerConfirmMsg build() {
        // Fields are passed as set, nulls included; no field is checked before the message is
        // built.
        return new MakerConfirmMsg(hello, order, buildUnknownFields());
    }
}
