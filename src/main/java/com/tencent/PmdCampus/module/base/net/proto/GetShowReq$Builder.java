package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; show may remain null.
 */
public final class GetShowReq$Builder extends Message$Builder {
    public Show show;

    public GetShowReq$Builder() {
    }

    /**
     * There is no required check, so a null show builds an empty message.
     */
    public GetShowReq build() {
        return new GetShowReq(this.show, buildUnknownFields());
    }

    public GetShowReq$Builder show(Show show) {
        this.show = show;
        return this;
    }
}
