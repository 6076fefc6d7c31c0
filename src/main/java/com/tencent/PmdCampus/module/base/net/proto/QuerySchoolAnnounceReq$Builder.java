package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder with no fields. build() carries over only the unknown fields it has collected.
 */
public final class QuerySchoolAnnounceReq$Builder extends Message$Builder {
    public QuerySchoolAnnounceReq build() {
        return new QuerySchoolAnnounceReq(buildUnknownFields());
    }
}
