package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; show may stay null. build() adds collected unknown fields.
 */
public final class AddShowReq$Builder extends Message$Builder {
    public Show show;

    public AddShowReq$Builder show(Show show) {
        this.show = show;
        return this;
    }

    public AddShowReq build() {
        return new AddShowReq(this.show, super.buildUnknownFields());
    }
}
