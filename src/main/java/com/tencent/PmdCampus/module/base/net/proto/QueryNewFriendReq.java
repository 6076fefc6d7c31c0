/*
 * Defines a request message with no declared fields, plus the Wire ProtoAdapter for it. Its
 * encoded form is only the unknown-field bytes it carries, so an instance with none encodes to
 * zero bytes. Decoding keeps every tag it meets as an unknown field, and equals and hashCode
 * depend on nothing else.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryNewFriendReq extends Message {
    public static final ProtoAdapter<QueryNewFriendReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryNewFriendReq.class) {
        public int encodedSize(QueryNewFriendReq req) {
            // The size is just the unknown-field byte count, since there are no known fields to
            // add.
            return req.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryNewFriendReq req) throws IOException {
            writer.writeBytes(req.unknownFields());
        }

        public QueryNewFriendReq decode(ProtoReader reader) throws IOException {
            QueryNewFriendReq.Builder builder = new QueryNewFriendReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // With no known tags, every field read is stored as unknown, keyed by its tag and
                // wire encoding.
                FieldEncoding encoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        public QueryNewFriendReq redact(QueryNewFriendReq req) {
            QueryNewFriendReq.Builder builder = req.newBuilder();
            // Redaction leaves an empty message, because unknown fields are its only content.
            builder.clearUnknownFields();
            return builder.build();
        }

        public int encodedSize(Object value) {
            return this.encodedSize((QueryNewFriendReq)value);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            this.encode(writer, (QueryNewFriendReq)value);
        }

        public Object redact(Object value) {
            return this.redact((QueryNewFriendReq)value);
        }
    };
    private static final long serialVersionUID = 0L;

    public QueryNewFriendReq() {
        this(ByteString.EMPTY);
    }

    public QueryNewFriendReq(ByteString unknownFields) {
        super(unknownFields);
    }

    public QueryNewFriendReq.Builder newBuilder() {
        QueryNewFriendReq.Builder builder = new QueryNewFriendReq.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * No identity shortcut is taken; two instances are equal exactly when their unknown-field
     * bytes are equal.
     */
    public boolean equals(Object other) {
        boolean result;
        if(other instanceof QueryNewFriendReq) {
            result = this.unknownFields().equals(((QueryNewFriendReq)other).unknownFields());
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Not cached, unlike the field-bearing messages; it is simply the hash of the unknown-field
     * bytes.
     */
    public int hashCode() {
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace inserts the class name at position 0. The result is
        // always QueryNewFriendReq{}, even when unknown fields are present.
        return builder.replace(0, 2, "QueryNewFriendReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        /**
         * Only the unknown fields collected through addUnknownField reach the new message.
         */
        public QueryNewFriendReq build() {
            return new QueryNewFriendReq(this.buildUnknownFields());
        }
    }
}
