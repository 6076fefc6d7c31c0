package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class MakerCancelOrderRsp$Builder extends Message.Builder {
    public MakerCancelOrderRsp$Builder() {
    }

    @Override
    public MakerCancelOrderRsp build() {
        // Only unknown fields collected while decoding reach the built message.
        return new MakerCancelOrderRsp(buildUnknownFields());
    }
}
