package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder for QueryAlbumReq. Setters return this and accept null, which leaves that field off the
 * wire.
 */
public final class QueryAlbumReq$Builder extends Message$Builder {
    public Integer start;
    public UserInfo user;

    public QueryAlbumReq$Builder user(UserInfo user) {
        this.user = user;
        return this;
    }

    public QueryAlbumReq$Builder start(Integer start) {
        this.start = start;
        return this;
    }

    /**
     * start and user pass through unchanged, null included, together with the collected unknown
     * fields.
     */
    public QueryAlbumReq build() {
        return new QueryAlbumReq(this.user, this.start, buildUnknownFields());
    }
}
