/*
 * Defines a request message with an optional Locate (field 1) and an optional 32-bit start (field
 * 2). It also defines the Wire ProtoAdapter that turns the message into protobuf bytes and back.
 * Decoding fills a Builder tag by tag and calls build(); newBuilder goes the other way, so a
 * message can be edited and rebuilt. Fields with unrecognised tags are kept as unknown-field
 * bytes. Those bytes are counted in the encoded size, written back after the known fields, and
 * included in equals and hashCode, so a decoded and re-encoded message keeps them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryNearbyOrderReq extends Message {
    public static final ProtoAdapter<QueryNearbyOrderReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryNearbyOrderReq.class) {
        public int encodedSize(QueryNearbyOrderReq req) {
            // Absent fields add nothing. For example, with locate null and start 5 the known part
            // is 2 bytes: one for the field-2 key varint and one for the value, plus the
            // unknown-field byte count.
            return (req.locate != null?Locate.ADAPTER.encodedSizeWithTag(1, req.locate):0) + (req.start != null?ProtoAdapter.INT32.encodedSizeWithTag(2, req.start):0) + req.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryNearbyOrderReq req) throws IOException {
            if(req.locate != null) {
                Locate.ADAPTER.encodeWithTag(writer, 1, req.locate);
            }

            // A negative start is still written, and as an INT32 varint it takes ten bytes on the
            // wire.
            if(req.start != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, req.start);
            }

            // Unknown fields go last, as raw bytes that already carry their own keys.
            writer.writeBytes(req.unknownFields());
        }

        public QueryNearbyOrderReq decode(ProtoReader reader) throws IOException {
            QueryNearbyOrderReq.Builder builder = new QueryNearbyOrderReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up; endMessage must get the
                // token from beginMessage before the builder is built.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // A repeated tag 1 or 2 overwrites the value set by the earlier one.
                    builder.locate(Locate.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.start(ProtoAdapter.INT32.decode(reader));
                    break;
                default:
                    // Any other tag is read with the raw adapter for its wire encoding and stored
                    // on the builder, so it survives a re-encode.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        // Redacts the nested Locate and drops unknown fields; start is kept as it is.
        public QueryNearbyOrderReq redact(QueryNearbyOrderReq req) {
            QueryNearbyOrderReq.Builder builder = req.newBuilder();
            if(builder.locate != null) {
                builder.locate = Locate.ADAPTER.redact(builder.locate);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        // These Object-typed overloads exist because the adapter is built from the raw
        // ProtoAdapter type; each one casts and delegates.
        public int encodedSize(Object value) {
            return this.encodedSize((QueryNearbyOrderReq)value);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            this.encode(writer, (QueryNearbyOrderReq)value);
        }

        public Object redact(Object value) {
            return this.redact((QueryNearbyOrderReq)value);
        }
    };
    private static final long serialVersionUID = 0L;
    /**
     * decode leaves start null when tag 2 is absent; the code here never fills in this value.
     */
    public static final Integer DEFAULT_START = Integer.valueOf(0);
    public final Locate locate;
    public final Integer start;

    public QueryNearbyOrderReq(Locate locate, Integer start) {
        this(locate, start, ByteString.EMPTY);
    }

    public QueryNearbyOrderReq(Locate locate, Integer start, ByteString unknownFields) {
        super(unknownFields);
        this.locate = locate;
        this.start = start;
    }

    public QueryNearbyOrderReq.Builder newBuilder() {
        QueryNearbyOrderReq.Builder builder = new QueryNearbyOrderReq.Builder();
        builder.locate = this.locate;
        builder.start = this.start;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        label34: {
            if(other != this) {
                if(other instanceof QueryNearbyOrderReq) {
                    QueryNearbyOrderReq req = (QueryNearbyOrderReq)other;
                    // Equal only when the unknown-field bytes, locate and start all match.
                    if(this.equals(this.unknownFields(), req.unknownFields()) && this.equals(this.locate, req.locate) && this.equals(this.start, req.start)) {
                        break label34;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to 0 is recomputed on every call. With unknown-field hash u, locate
        // null and start 5, the result is (37*u + 0)*37 + 5.
        if(result == 0) {
            int base = 37 * this.unknownFields().hashCode();
            int fieldHash;
            if(this.locate != null) {
                fieldHash = this.locate.hashCode();
            } else {
                fieldHash = 0;
            }

            result = fieldHash + base;
            int scaled = result * 37;
            if(this.start != null) {
                fieldHash = this.start.hashCode();
            } else {
                fieldHash = 0;
            }

            fieldHash += scaled;
            this.hashCode = fieldHash;
            result = fieldHash;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.locate != null) {
            builder.append(", locate=").append(this.locate);
        }

        if(this.start != null) {
            builder.append(", start=").append(this.start);
        }

        // Each part starts with ", ", and replace swaps those first two characters for the class
        // name and brace. With no fields set the builder is empty, so the result is
        // QueryNearbyOrderReq{}.
        return builder.replace(0, 2, "QueryNearbyOrderReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Locate locate;
        public Integer start;

        public QueryNearbyOrderReq.Builder locate(Locate locate) {
            this.locate = locate;
            return this;
        }

        public QueryNearbyOrderReq.Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public QueryNearbyOrderReq build() {
            return new QueryNearbyOrderReq(this.locate, this.start, this.buildUnknownFields());
        }
    }
}
