/*
 * Protobuf request message with no declared fields, so its only content is whatever unknown fields
 * were read from the wire. equals, hashCode and the builder carry those fields along. Encoding
 * goes through ADAPTER, a QuerySchoolAnnounceReqAdapter, so an instance created with the
 * no-argument constructor encodes to no bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QuerySchoolAnnounceReq extends Message<QuerySchoolAnnounceReq, QuerySchoolAnnounceReq.Builder> {
    public static final ProtoAdapter<QuerySchoolAnnounceReq> ADAPTER;
    private static final long serialVersionUID = 0;

    static {
        ADAPTER = new QuerySchoolAnnounceReqAdapter(FieldEncoding.LENGTH_DELIMITED, QuerySchoolAnnounceReq.class);
    }

    /**
     * The usual way to build the request; it starts with an empty unknown-field set.
     */
    public QuerySchoolAnnounceReq() {
        this(ByteString.EMPTY);
    }

    public QuerySchoolAnnounceReq(ByteString unknownFields) {
        super(unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // With no declared fields, equality comes down to identical unknown bytes.
        return other == this || (other instanceof QuerySchoolAnnounceReq
                && unknownFields().equals(((QuerySchoolAnnounceReq) other).unknownFields()));
    }

    public int hashCode() {
        // Returns the unknown bytes' hash directly on each call, without the cached field that the
        // other messages use.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace only inserts the prefix, and the result is always
        // "QuerySchoolAnnounceReq{}".
        return builder.replace(0, 2, "QuerySchoolAnnounceReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QuerySchoolAnnounceReq, Builder> {
        public QuerySchoolAnnounceReq build() {
            return new QuerySchoolAnnounceReq(buildUnknownFields());
        }
    }
}
