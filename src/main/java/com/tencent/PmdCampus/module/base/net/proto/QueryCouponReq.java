/*
 * Defines a protobuf request message with one optional int32 field, start, on tag 1, and the Wire
 * adapter that sizes, encodes, decodes and redacts it. Decoding goes through Builder. A missing
 * tag leaves start null, and DEFAULT_START is not applied.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryCouponReq extends Message {

    public static final ProtoAdapter<QueryCouponReq> ADAPTER =
            new ProtoAdapter<QueryCouponReq>(FieldEncoding.LENGTH_DELIMITED, QueryCouponReq.class) {
            @Override
            public int encodedSize(QueryCouponReq value) {
                // Worked size: start = 300 costs one key byte for tag 1 plus a two-byte varint, 3
                // bytes in all. A negative start takes a ten-byte sign-extended varint, and a null
                // start costs 0 because encode skips it.
                return (value.start != null
                            ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.start)
                            : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, QueryCouponReq value) throws IOException {
                if (value.start != null) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.start);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public QueryCouponReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, each call overwrites start, so the
                            // last value read wins.
                            builder.start(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag,
                                    fieldEncoding,
                                    fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public QueryCouponReq redact(QueryCouponReq value) {
                Builder builder = value.newBuilder();
                // start is a plain integer with nothing nested to redact, so redaction only drops
                // unknown fields and keeps start as it was.
                builder.clearUnknownFields();
                return builder.build();
            }
    };

    /**
     * Neither decode nor build() substitutes this value, so code reading start must handle null
     * itself.
     */
    public static final Integer DEFAULT_START = 0;

    private static final long serialVersionUID = 0L;

    public final Integer start;

    public QueryCouponReq(Integer start) {
        this(start, ByteString.EMPTY);
    }

    public QueryCouponReq(Integer start, ByteString unknownFields) {
        super(unknownFields);
        this.start = start;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.start = start;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryCouponReq)) return false;
        QueryCouponReq o = (QueryCouponReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(start, o.start);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null start contributes 0, and as with every cached hash here, a result of 0 is
            // recomputed on each call.
            result = result * 37 + (start != null ? start.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (start != null) builder.append(", start=").append(start);
        // With start null the StringBuilder is empty, and replace clamps its end to the length,
        // giving "QueryCouponReq{}". With start 7 it gives "QueryCouponReq{start=7}".
        return builder.replace(0, 2, "QueryCouponReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public Integer start;

        /**
         * Passing null clears the field, so encode then writes no tag 1.
         */
        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        @Override
        public QueryCouponReq build() {
            return new QueryCouponReq(start, buildUnknownFields());
        }
    }
}
