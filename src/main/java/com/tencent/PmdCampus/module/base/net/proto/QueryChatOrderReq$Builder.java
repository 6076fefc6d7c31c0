package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class QueryChatOrderReq$Builder extends Message$Builder {

    public QueryChatOrderReq$Builder() {
    }

    /**
     * There are no fields to set. Only unknown fields carried over from newBuilder reach the
     * message.
     */
    public QueryChatOrderReq build() {
        return new QueryChatOrderReq(buildUnknownFields());
    }
}
