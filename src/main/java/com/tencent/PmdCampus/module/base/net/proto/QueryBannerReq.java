/*
 * Represents a banner query request that declares no fields of its own, so its only content is the
 * unknown fields carried from the wire; QueryBannerReqAdapter, exposed as ADAPTER, does the
 * encoding and decoding.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryBannerReq extends Message<QueryBannerReq, QueryBannerReq.Builder> {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<QueryBannerReq> ADAPTER = new QueryBannerReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryBannerReq.class);

    public QueryBannerReq() {
        this(ByteString.EMPTY);
    }

    public QueryBannerReq(ByteString bytestring) {
        super(bytestring);
    }

    public Builder newBuilder() {
        Builder querybannerreqbuilder = new Builder();
        querybannerreqbuilder.addUnknownFields(unknownFields());
        return querybannerreqbuilder;
    }

    public boolean equals(Object obj) {
        // With no declared fields, equals and hashCode both depend only on the unknown fields,
        // which keeps the two consistent.
        return obj instanceof QueryBannerReq && unknownFields().equals(((QueryBannerReq) obj).unknownFields());
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // The builder is empty and replace accepts an end index past its length, so the result is
        // always "QueryBannerReq{}".
        return stringbuilder.replace(0, 2, "QueryBannerReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryBannerReq, Builder> {

        public Builder() {
        }

        public QueryBannerReq build() {
            return new QueryBannerReq(buildUnknownFields());
        }
    }
}
