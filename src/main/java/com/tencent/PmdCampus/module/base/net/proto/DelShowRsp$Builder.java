package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class DelShowRsp$Builder extends Message$Builder {

    /**
     * Unknown fields are the only state carried into the message.
     */
    public DelShowRsp build() {
        return new DelShowRsp(this.buildUnknownFields());
    }
}
