package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class EvaluateRsp$Builder extends Message$Builder {

    public EvaluateRsp build() {
        // Unknown fields are the only state carried into the message.
        return new EvaluateRsp(this.buildUnknownFields());
    }
}
