package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class QueryBannerReq$Builder extends Message$Builder {

    public QueryBannerReq$Builder() {
    }

    /**
     * There are no fields to set. Only unknown fields carried over from newBuilder reach the
     * message.
     */
    public QueryBannerReq build() {
        return new QueryBannerReq(buildUnknownFields());
    }
}
