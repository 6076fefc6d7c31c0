/*
 * Represents a confirm-order response carrying one optional nested Order at tag 1, converted to
 * and from protobuf through ADAPTER. Decoding reads tags until this message ends, sends tag 1 to a
 * Builder and stores any other tag as raw unknown bytes, which encoding writes back after the
 * order. The wire layout matches MakerConfirmReq tag for tag, so the same bytes decode as either
 * type.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

/**
 *
 * 确认订单响应
 *
 */
public final class MakerConfirmRsp extends Message<MakerConfirmRsp, MakerConfirmRsp.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MakerConfirmRsp> ADAPTER = new ProtoAdapter<MakerConfirmRsp>(FieldEncoding.LENGTH_DELIMITED, MakerConfirmRsp.class) {
        @Override
        public int encodedSize(MakerConfirmRsp value) {
            // Must agree with what encode writes, because an enclosing message uses it as the
            // length prefix; an absent order adds 0.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakerConfirmRsp value) throws IOException {
            // A null order is not written; unknown bytes follow, so fields this class does not
            // know survive a decode-encode round trip.
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakerConfirmRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag 1 overwrites the builder's earlier order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw according to its wire encoding and kept as
                        // unknown.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakerConfirmRsp redact(MakerConfirmRsp value) {
            Builder builder = value.newBuilder();
            // Hands the nested order to Order's adapter for redaction and clears unknown fields.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Order order;

    public MakerConfirmRsp(Order order) {
        this(order, ByteString.EMPTY);
    }

    public MakerConfirmRsp(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MakerConfirmRsp)) return false;
        MakerConfirmRsp o = (MakerConfirmRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Cached after the first call; 0 doubles as the not-computed marker, so a real hash of 0
        // is recalculated each time.
        int result = hashCode;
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
        // Drops the leading ", " by replacing it with the class name, giving for example
        // "MakerConfirmRsp{order=X}", or "MakerConfirmRsp{}" when order is null.
        return builder.replace(0, 2, "MakerConfirmRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakerConfirmRsp, Builder> {
        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public MakerConfirmRsp build() {
            // buildUnknownFields gathers the unknown fields added during decode or copied in by
            // newBuilder.
            return new MakerConfirmRsp(order, buildUnknownFields());
        }
    }
}
