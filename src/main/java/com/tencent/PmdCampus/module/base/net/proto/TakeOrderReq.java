/*
 * Represents a request made of an optional nested Order (tag 1) and an optional code string (tag
 * 2), serialized and parsed as protobuf through ADAPTER. decode sets fields on a Builder as tags
 * arrive and calls build at the end of the message. newBuilder copies an existing request so it
 * can be altered. Tags other than 1 and 2 are kept as unknown bytes and written back after the
 * known fields on encode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakeOrderReq extends Message<TakeOrderReq, TakeOrderReq.Builder> {
    public static final String DEFAULT_CODE = "";

    public static final ProtoAdapter<TakeOrderReq> ADAPTER = new ProtoAdapter<TakeOrderReq>(FieldEncoding.LENGTH_DELIMITED, TakeOrderReq.class) {
        public int encodedSize(TakeOrderReq value) {
            // Example: with code null and no unknown fields, the size is just the tagged size of
            // order, or 0 if order is also null.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.code != null ? STRING.encodedSizeWithTag(2, value.code) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakeOrderReq value) throws IOException {
            // Fields are written in tag order, order before code, and absent fields are omitted
            // entirely.
            if(value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);

            if(value.code != null) STRING.encodeWithTag(writer, 2, value.code);

            writer.writeBytes(value.unknownFields());
        }

        public TakeOrderReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1L) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;

                    case 2: builder.code(STRING.decode(reader)); break;

                    // Unfamiliar fields are read by their wire encoding and stored on the builder,
                    // so a later encode writes them back.
                    default: FieldEncoding fieldEncoding = reader.peekFieldEncoding(); builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TakeOrderReq redact(TakeOrderReq value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested order and clears unknown fields, while code stays
            // as it was.
            if(builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);

            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public final String code;

    public TakeOrderReq(Order order, String code) {
        // Starts with ByteString.EMPTY, so a request built this way has no unknown fields.
        this(order, code, ByteString.EMPTY);
    }

    public TakeOrderReq(Order order, String code, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.code = code;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.code = code;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) return true;
        if(!(other instanceof TakeOrderReq)) return false;
        TakeOrderReq o = (TakeOrderReq)other;
        // The unknown bytes are compared first, then order and code, each compared null-safely.
        return equals(unknownFields(), o.unknownFields()) && equals(order, o.order) && equals(code, o.code);
    }

    public int hashCode() {
        int result = hashCode;
        // The hash is computed once and cached. A computed value of 0 cannot be told apart from
        // "not cached", so it is rebuilt on each call.
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(order != null) builder.append(", order=").append(order);

        if(code != null) builder.append(", code=").append(code);

        // With order null and code "c", the builder holds ", code=c" and becomes
        // "TakeOrderReq{code=c}".
        return builder.replace(0, 2, "TakeOrderReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakeOrderReq, Builder> {
        public Order order;

        public String code;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public TakeOrderReq build() {
            return new TakeOrderReq(order, code, buildUnknownFields());
        }
    }
}
