package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Mutable counterpart of GetSignRsp, filled by decode and by newBuilder.
 */
public final class GetSignRsp$Builder extends Message$Builder {
    public Integer days;
    /**
     * Starts as an empty mutable list so decode can append to it directly.
     */
    public List dts = GetSignRsp.newMutableList();

    public GetSignRsp$Builder days(Integer num) {
        this.days = num;
        return this;
    }

    public GetSignRsp$Builder dts(List list) {
        // Null elements are rejected here. The list is held as given until build copies it.
        GetSignRsp.checkElementsNotNull(list);
        this.dts = list;
        return this;
    }

    public GetSignRsp build() {
        return new GetSignRsp(this.days, this.dts, buildUnknownFields());
    }
}
