/*
 * Single-field protobuf message in Wire form: an optional Order under tag 1 plus whatever unknown
 * fields came off the wire. The ADAPTER handles sizing, writing, reading through the Builder, and
 * redaction. encode and encodedSize must stay in step, since outer messages use the size as a
 * length prefix. Messages are immutable, and changes go through newBuilder().
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Request of the taker to be freed from an order (command 2635): the order at tag 1.
 */
public final class TakerFreeReq extends Message<TakerFreeReq, TakerFreeReq.Builder> {
    public static final ProtoAdapter<TakerFreeReq> ADAPTER = new ProtoAdapter<TakerFreeReq>(FieldEncoding.LENGTH_DELIMITED, TakerFreeReq.class) {
        @Override
        public int encodedSize(TakerFreeReq value) {
            // The size is the Order length with its tag when present, or 0 when it is absent, plus
            // the stored unknown bytes.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TakerFreeReq value) throws IOException {
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            // Unknown bytes are written after field 1 so they survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TakerFreeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops at -1, the end of this message's bounds. When tag 1 repeats, the last
            // order wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are not dropped. Their raw value and encoding are saved in
                        // the builder.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // The reader's previous limit is restored using the token from beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TakerFreeReq redact(TakerFreeReq value) {
            Builder builder = value.newBuilder();
            // The nested order goes through Order's own redaction, and the unknown fields are
            // discarded.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public TakerFreeReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public TakerFreeReq(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        // The unknown fields are copied so that an unchanged rebuild gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TakerFreeReq)) return false;
        TakerFreeReq o = (TakerFreeReq) other;
        // Messages must match on both the unknown bytes and the order. The order comparison allows
        // null on either side.
        return unknownFields().equals(o.unknownFields()) && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the cached hash as not yet computed. For an unknown-field hash h and an order
        // hash k, the result is h*37+k.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (order != null) builder.append(", order=").append(order);
        // The leading ", " is swapped for the class name. An empty message prints
        // "TakerFreeReq{}".
        return builder.replace(0, 2, "TakerFreeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakerFreeReq, Builder> {
        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public TakerFreeReq build() {
            // The result includes the unknown fields gathered by decode or newBuilder.
            return new TakerFreeReq(order, buildUnknownFields());
        }
    }
}
