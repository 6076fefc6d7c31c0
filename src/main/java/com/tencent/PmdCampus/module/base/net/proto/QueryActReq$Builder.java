package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * build() wraps only the collected unknown fields, because the request declares no other fields.
 */
public final class QueryActReq$Builder extends Message$Builder {
    public QueryActReq build() {
        return new QueryActReq(buildUnknownFields());
    }
}
