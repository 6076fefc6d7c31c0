/*
 * Models a request carrying one optional integer, type, as protobuf field 1, and supplies ADAPTER
 * to turn it into bytes and back. Instances never change once built. decode fills a Builder tag by
 * tag, keeps tags it does not know as unknown fields, and calls build at the end. encode writes
 * the known field and then those unknown bytes, so a decode-then-encode round trip keeps them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryThankReq extends Message {
    public static final ProtoAdapter<QueryThankReq> ADAPTER;
    /**
     * Holds 0, but neither Builder nor decode applies it, so a message without tag 1 keeps type
     * null.
     */
    public static final Integer DEFAULT_TYPE;
    private static final long serialVersionUID = 0;
    public final Integer type;

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Integer type;

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public QueryThankReq build() {
            return new QueryThankReq(this.type, buildUnknownFields());
        }
    }

    public QueryThankReq(Integer type) {
        this(type, ByteString.EMPTY);
    }

    public QueryThankReq(Integer type, ByteString byteString) {
        super(byteString);
        this.type = type;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryThankReq)) {
            return false;
        }
        QueryThankReq queryThankReq = (QueryThankReq) obj;
        // Unknown fields take part in the comparison, so two requests with the same type but
        // different unknown bytes are unequal.
        if (!(equals(unknownFields(), queryThankReq.unknownFields()) && equals(this.type, queryThankReq.type))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // The value is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that really is 0 is worked out again on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = (unknownFields().hashCode() * 37) + (this.type != null ? this.type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.type != null) {
            stringBuilder.append(", type=").append(this.type);
        }
        // Each present field adds a leading ", ", and replacing the first two characters swaps it
        // for the prefix. For example, type=5 gives "QueryThankReq{type=5}", and with no fields
        // the result is "QueryThankReq{}".
        return stringBuilder.replace(0, 2, "QueryThankReq{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter<QueryThankReq>(FieldEncoding.LENGTH_DELIMITED, QueryThankReq.class) {
            public int encodedSize(QueryThankReq queryThankReq) {
                // The size is the tagged field plus the raw unknown bytes. type=5 costs one tag
                // byte and one varint byte, 2 in all, while a negative type needs a 10-byte varint
                // plus the tag, 11 in all.
                return ((queryThankReq.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, queryThankReq.type) : 0) + 0) + queryThankReq.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, QueryThankReq queryThankReq) throws IOException {
                if (queryThankReq.type != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, queryThankReq.type);
                }
                protoWriter.writeBytes(queryThankReq.unknownFields());
            }

            public QueryThankReq decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    // nextTag returns -1 once this message's bytes are used up, which ends the
                    // loop.
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            builder.type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        // Any other tag is read with the adapter for its wire encoding and kept,
                        // so it can be written back unchanged.
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            // No field is marked for redaction, so only the unknown fields are dropped and type is
            // kept.
            public QueryThankReq redact(QueryThankReq queryThankReq) {
                Builder newBuilder = queryThankReq.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
        DEFAULT_TYPE = Integer.valueOf(0);
    }
}
