/*
 * Models a chat order query request with no declared fields, so an instance carries nothing but
 * unknown fields from the wire; QueryChatOrderReqAdapter, exposed as ADAPTER, does the encoding
 * and decoding.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryChatOrderReq extends Message<QueryChatOrderReq, QueryChatOrderReq.Builder> {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<QueryChatOrderReq> ADAPTER = new QueryChatOrderReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryChatOrderReq.class);

    public QueryChatOrderReq() {
        this(ByteString.EMPTY);
    }

    /**
     * bytestring is the unknown-field data. The no-argument form uses ByteString.EMPTY.
     */
    public QueryChatOrderReq(ByteString bytestring) {
        super(bytestring);
    }

    public Builder newBuilder() {
        Builder querychatorderreqbuilder = new Builder();
        querychatorderreqbuilder.addUnknownFields(unknownFields());
        return querychatorderreqbuilder;
    }

    public boolean equals(Object obj) {
        // Only unknown fields exist, so equals and hashCode both look at those alone and stay
        // consistent with each other.
        return obj instanceof QueryChatOrderReq && unknownFields().equals(((QueryChatOrderReq) obj).unknownFields());
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // replace on the still-empty builder just inserts the prefix, giving "QueryChatOrderReq{}"
        // every time.
        return stringbuilder.replace(0, 2, "QueryChatOrderReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryChatOrderReq, Builder> {

        public Builder() {
        }

        public QueryChatOrderReq build() {
            return new QueryChatOrderReq(buildUnknownFields());
        }
    }
}
