/*
 * Represents a cancel-order request holding one optional nested Order at tag 1, converted to and
 * from protobuf bytes through ADAPTER. Encoding writes the order if set, then replays unknown
 * bytes kept from an earlier decode. Decoding routes tag 1 into a Builder and stores any other tag
 * as unknown. Instances are immutable and are changed via newBuilder and build.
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
 * 取消订单请求
 *
 */
public final class MakerCancelOrderReq extends Message<MakerCancelOrderReq, MakerCancelOrderReq.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MakerCancelOrderReq> ADAPTER = new ProtoAdapter<MakerCancelOrderReq>(FieldEncoding.LENGTH_DELIMITED, MakerCancelOrderReq.class) {
        @Override
        public int encodedSize(MakerCancelOrderReq value) {
            // Must equal the byte count encode writes, since an enclosing message uses it as the
            // length prefix; a null order adds 0.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakerCancelOrderReq value) throws IOException {
            // A null order is left off the wire, so decoding those bytes gives back a null order.
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakerCancelOrderReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage; if tag 1 appears
            // twice, the later order replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire encoding and kept so encode
                        // can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakerCancelOrderReq redact(MakerCancelOrderReq value) {
            Builder builder = value.newBuilder();
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Order order;

    public MakerCancelOrderReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public MakerCancelOrderReq(Order order, ByteString unknownFields) {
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
        if (!(other instanceof MakerCancelOrderReq)) return false;
        MakerCancelOrderReq o = (MakerCancelOrderReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a result that
        // happens to be 0 is recomputed on each call.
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
        // Each field adds a leading ", " that replace swaps for the class name: ", order=X"
        // becomes "MakerCancelOrderReq{order=X}", and with no order the result is
        // "MakerCancelOrderReq{}".
        return builder.replace(0, 2, "MakerCancelOrderReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakerCancelOrderReq, Builder> {
        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public MakerCancelOrderReq build() {
            return new MakerCancelOrderReq(order, buildUnknownFields());
        }
    }
}
