/*
 * Represents an order-confirmation message made of an optional string hello at tag 1 and an
 * optional nested Order at tag 2, converted to and from protobuf bytes through ADAPTER. Encoding
 * writes hello, then order, then any kept unknown bytes; decoding routes tags 1 and 2 into a
 * Builder and stores every other tag as unknown. Instances are immutable and are changed by
 * copying them with newBuilder and calling build.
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
 * 确认订单消息
 *
 */
public final class MakerConfirmMsg extends Message<MakerConfirmMsg, MakerConfirmMsg.Builder> {

    public static final String DEFAULT_HELLO = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MakerConfirmMsg> ADAPTER = new ProtoAdapter<MakerConfirmMsg>(FieldEncoding.LENGTH_DELIMITED, MakerConfirmMsg.class) {
        @Override
        public int encodedSize(MakerConfirmMsg value) {
            // Each null field adds nothing; the sum must equal the bytes encode writes, because an
            // enclosing message uses it as the length prefix.
            return (value.hello != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hello) : 0)
                    + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(2, value.order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakerConfirmMsg value) throws IOException {
            // Fields are written in tag order, 1 then 2, with unknown bytes last; a null field is
            // omitted and reads back as null.
            if (value.hello != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hello);
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 2, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakerConfirmMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at this message's end; a repeated tag 1 or 2
            // overwrites the earlier value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.hello(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire encoding and kept so that
                        // re-encoding does not drop them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakerConfirmMsg redact(MakerConfirmMsg value) {
            Builder builder = value.newBuilder();
            // Only the nested order is redacted; hello is copied as is, and all unknown fields are
            // dropped.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final String hello;

    public final Order order;

    public MakerConfirmMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    public MakerConfirmMsg(String hello, Order order, ByteString unknownFields) {
        super(unknownFields);
        this.hello = hello;
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hello = hello;
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MakerConfirmMsg)) return false;
        MakerConfirmMsg o = (MakerConfirmMsg) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(hello, o.hello)
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed; unknown fields
        // seed the value, then hello and order are folded in with factor 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hello != null ? hello.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hello != null) builder.append(", hello=").append(hello);
        if (order != null) builder.append(", order=").append(order);
        // Trims the leading ", " of the first field: with hello "hi" and no order, the text ",
        // hello=hi" becomes "MakerConfirmMsg{hello=hi}".
        return builder.replace(0, 2, "MakerConfirmMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakerConfirmMsg, Builder> {
        public String hello;

        public Order order;

        public Builder() {
        }

        public Builder hello(String hello) {
            this.hello = hello;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public MakerConfirmMsg build() {
            return new MakerConfirmMsg(hello, order, buildUnknownFields());
        }
    }
}
