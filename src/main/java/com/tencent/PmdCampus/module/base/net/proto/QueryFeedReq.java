/*
 * Holds a request wrapping one Feed value as an immutable Wire message, encoded by
 * QueryFeedReqAdapter through ADAPTER. Builder sets the Feed, and build() attaches any unknown
 * fields kept from decoding. newBuilder copies both back for edits.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryFeedReq extends Message<QueryFeedReq, QueryFeedReq.Builder> {
    public static final ProtoAdapter<QueryFeedReq> ADAPTER = new QueryFeedReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFeedReq.class);
    private static final long serialVersionUID = 0;
    public final Feed feed;

    public QueryFeedReq(Feed feed) {
        this(feed, ByteString.EMPTY);
    }

    public QueryFeedReq(Feed feed, ByteString byteString) {
        super(byteString);
        this.feed = feed;
    }

    public Builder newBuilder() {
        Builder queryFeedReqBuilder = new Builder();
        queryFeedReqBuilder.feed = this.feed;
        queryFeedReqBuilder.addUnknownFields(unknownFields());
        return queryFeedReqBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFeedReq)) {
            return false;
        }
        QueryFeedReq queryFeedReq = (QueryFeedReq) obj;
        // Equal only when both the Feed and the preserved unknown bytes match.
        if (equals(unknownFields(), queryFeedReq.unknownFields()) && equals(this.feed, queryFeedReq.feed)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The result is u*37 + feedHash, and a null Feed adds 0. It is cached unless the result is
        // 0.
        int hashCode = unknownFields().hashCode() * 37;
        Feed feed = this.feed;
        result = hashCode + (feed != null ? feed.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.feed != null) {
            stringBuilder.append(", feed=").append(this.feed);
        }
        // Without a Feed this yields QueryFeedReq{}, because replace on the empty builder just
        // inserts the prefix.
        return stringBuilder.replace(0, 2, "QueryFeedReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryFeedReq, Builder> {
        public Feed feed;

        public Builder feed(Feed feed) {
            this.feed = feed;
            return this;
        }

        public QueryFeedReq build() {
            // The Feed reference is passed through as it is; no copy is made here.
            return new QueryFeedReq(this.feed, super.buildUnknownFields());
        }
    }
}
