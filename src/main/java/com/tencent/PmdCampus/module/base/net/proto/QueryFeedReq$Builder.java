package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder for QueryFeedReq. feed starts null, and build keeps null as absent.
 */
public final class QueryFeedReq$Builder extends Message$Builder {
    public Feed feed;

    public QueryFeedReq$Builder feed(Feed feed) {
        this.feed = feed;
        return this;
    }

    public QueryFeedReq build() {
        return new QueryFeedReq(this.feed, super.buildUnknownFields());
    }
}
