package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable, with public fields. build does no checks, so any field left null is unset in the
 * message.
 */
public final class GetMyFollowInfoReq$Builder extends Message$Builder {
    public String area;
    public Order order;
    public Integer platform;

    public GetMyFollowInfoReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public GetMyFollowInfoReq$Builder area(String area) {
        this.area = area;
        return this;
    }

    public GetMyFollowInfoReq$Builder platform(Integer platform) {
        this.platform = platform;
        return this;
    }

    public GetMyFollowInfoReq build() {
        return new GetMyFollowInfoReq(this.order, this.area, this.platform, buildUnknownFields());
    }
}
