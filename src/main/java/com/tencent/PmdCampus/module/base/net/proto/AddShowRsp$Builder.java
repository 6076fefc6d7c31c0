package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; show may stay null. build() adds collected unknown fields.
 */
public final class AddShowRsp$Builder extends Message$Builder {
    public Show show;

    public AddShowRsp$Builder show(Show show) {
        this.show = show;
        return this;
    }

    public AddShowRsp build() {
        return new AddShowRsp(this.show, super.buildUnknownFields());
    }
}
