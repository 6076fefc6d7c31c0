/*
 * Represents a confirm-order request holding one optional nested Order at tag 1, serialized
 * through ADAPTER. Encoding writes the order if set and then replays unknown bytes from an earlier
 * decode; decoding fills a Builder from tag 1 and keeps every other tag as unknown. The message is
 * immutable; newBuilder copies its order and unknown bytes for editing, and build produces a new
 * instance.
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
 * 确认订单请求
 *
 */
public final class MakerConfirmReq extends Message<MakerConfirmReq, MakerConfirmReq.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MakerConfirmReq> ADAPTER = new ProtoAdapter<MakerConfirmReq>(FieldEncoding.LENGTH_DELIMITED, MakerConfirmReq.class) {
        @Override
        public int encodedSize(MakerConfirmReq value) {
            // Has to equal the byte count encode produces, since an outer message writes it as the
            // length prefix; a null order counts as 0.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakerConfirmReq value) throws IOException {
            // A null order is skipped entirely, so the decoded copy also has a null order.
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakerConfirmReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag reports -1 at the end of the bounds opened by beginMessage; a
            // second tag 1 replaces the first order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        // Other tags are captured raw by wire encoding so encode can write them
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakerConfirmReq redact(MakerConfirmReq value) {
            Builder builder = value.newBuilder();
            // Redacts the nested order through Order's adapter, then drops unknown fields.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Order order;

    public MakerConfirmReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public MakerConfirmReq(Order order, ByteString unknownFields) {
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
        if (!(other instanceof MakerConfirmReq)) return false;
        MakerConfirmReq o = (MakerConfirmReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited hashCode field means not yet computed, so a hash that comes out as
        // 0 is recalculated on every call.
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
        // The ", " before the first field is replaced by the class name, so ", order=X" becomes
        // "MakerConfirmReq{order=X}" and an unset order gives "MakerConfirmReq{}".
        return builder.replace(0, 2, "MakerConfirmReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakerConfirmReq, Builder> {
        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public MakerConfirmReq build() {
            return new MakerConfirmReq(order, buildUnknownFields());
        }
    }
}
