package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class DelShowReq$Builder extends Message$Builder {
    public Show show;

    public DelShowReq$Builder() {
    }

    public DelShowReq$Builder show(Show show) {
        this.show = show;
        return this;
    }

    /**
     * Unknown fields collected during decode are carried into the built message.
     */
    public DelShowReq build() {
        return new DelShowReq(this.show, this.buildUnknownFields());
    }
}
