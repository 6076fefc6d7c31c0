package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; show may remain null.
 */
public final class GetShowRsp$Builder extends Message$Builder {
    public Show show;

    public GetShowRsp$Builder() {
    }

    /**
     * There is no required check, so a null show builds an empty message.
     */
    public GetShowRsp build() {
        return new GetShowRsp(this.show, buildUnknownFields());
    }

    public GetShowRsp$Builder show(Show show) {
        this.show = show;
        return this;
    }
}
