/*
 * Defines an immutable protobuf message that holds a string (field 1) and a nested Order message
 * (field 2), plus the Wire adapter that converts it to and from bytes. The adapter decodes into a
 * Builder and hands the Order field to Order.ADAPTER for reading, writing, sizing and redaction,
 * so Order's format carries straight through here. Unknown fields are kept on decode and written
 * back on encode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RemindTakerConfirmMsg extends Message<RemindTakerConfirmMsg, RemindTakerConfirmMsg.Builder> {

    public static final ProtoAdapter<RemindTakerConfirmMsg> ADAPTER = new ProtoAdapter<RemindTakerConfirmMsg>(FieldEncoding.LENGTH_DELIMITED, RemindTakerConfirmMsg.class) {
        @Override
        public RemindTakerConfirmMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // STRING reads the length-delimited bytes as UTF-8. If tag 1 appears twice,
                    // the setter overwrites the value, so the last one wins.
                    case 1: builder.hello(ProtoAdapter.STRING.decode(reader)); break;
                    // Order.ADAPTER reads the nested message inside its own length frame. A second
                    // field 2 replaces the earlier Order rather than merging with it.
                    case 2: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, RemindTakerConfirmMsg value) throws IOException {
            // Fields are written in tag order. A null hello or order is left out entirely, but an
            // empty string is still written as a tag plus a zero length.
            if (value.hello != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hello);
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 2, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(RemindTakerConfirmMsg value) {
            // The sum must equal what encode() writes. The order term counts the nested message's
            // tag, its length prefix and its body.
            return (value.hello != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hello) : 0)
                    + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(2, value.order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public RemindTakerConfirmMsg redact(RemindTakerConfirmMsg value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested Order so that Order's own redaction applies too;
            // hello is kept unchanged.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Proto default for hello. An absent field still decodes to null, not to this empty string.
     */
    public static final String DEFAULT_HELLO = "";
    private static final long serialVersionUID = 0L;
    public final String hello;
    public final Order order;

    public RemindTakerConfirmMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    public RemindTakerConfirmMsg(String hello, Order order, ByteString unknownFields) {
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
        if (!(other instanceof RemindTakerConfirmMsg)) return false;
        RemindTakerConfirmMsg o = (RemindTakerConfirmMsg) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(hello, o.hello)
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed. Nulls add 0, and
        // each field folds in as result*37 + hash.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        result = result * 37 + (hello != null ? hello.hashCode() : 0);
        result = result * 37 + (order != null ? order.hashCode() : 0);
        return hashCode = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hello != null) builder.append(", hello=").append(hello);
        if (order != null) builder.append(", order=").append(order);
        // Drops the leading ", " of the first entry; when both fields are null, the output is
        // RemindTakerConfirmMsg{}.
        return builder.replace(0, 2, "RemindTakerConfirmMsg{").append('}').toString();
    }

    /**
     * Used by decode() and newBuilder(). build() attaches the unknown fields collected while
     * decoding.
     */
    public static final class Builder extends Message.Builder<RemindTakerConfirmMsg, Builder> {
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
        public RemindTakerConfirmMsg build() {
            return new RemindTakerConfirmMsg(hello,
                    order,
                    buildUnknownFields());
        }
    }
}
