/*
 * Defines the MakeOrderFeed message: an immutable pair of an optional Order and an optional
 * description string plus unknown-field bytes, with its Builder and static ADAPTER. Decoding fills
 * a Builder field by field and build produces the message, while newBuilder copies a message back
 * into a Builder so fields can be changed. The adapter writes order before desc and appends the
 * unknown bytes last, and encodedSize must count exactly those bytes.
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
 * Feed entry of an order a user made: the order at tag 1 and a description at tag 2, as in the
 * other order feeds.
 */
public final class MakeOrderFeed extends Message<MakeOrderFeed, MakeOrderFeed.Builder> {
    public static final ProtoAdapter<MakeOrderFeed> ADAPTER = new ProtoAdapter<MakeOrderFeed>(FieldEncoding.LENGTH_DELIMITED, MakeOrderFeed.class) {
        @Override
        public int encodedSize(MakeOrderFeed value) {
            // Each part counts only when present. A nested order costs its tag byte, a length
            // varint and its own size, so a 10-byte order takes 1 + 1 + 10 = 12 bytes, and desc
            // "hi" takes 1 + 1 + 2 = 4.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakeOrderFeed value) throws IOException {
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            if (value.desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakeOrderFeed decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, so the last one wins. Unknown tags keep
            // their wire type so encode can write them back.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakeOrderFeed redact(MakeOrderFeed value) {
            Builder builder = value.newBuilder();
            // The copy's order is replaced by the Order adapter's redacted form, and unknown
            // fields are cleared below.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            if (builder.desc != null) builder.desc = ProtoAdapter.STRING.redact(builder.desc);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;
    public final String desc;

    public MakeOrderFeed(Order order, String desc) {
        this(order, desc, ByteString.EMPTY);
    }

    /**
     * The references are stored as given, and the unknown-field bytes go to the Message
     * superclass, which returns them from unknownFields().
     */
    public MakeOrderFeed(Order order, String desc, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.desc = desc;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.desc = desc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MakeOrderFeed)) return false;
        MakeOrderFeed o = (MakeOrderFeed) other;
        // Order, desc and the unknown bytes must all match, and the inherited two-argument equals
        // handles fields that may be null.
        return unknownFields().equals(o.unknownFields()) && equals(order, o.order) && equals(desc, o.desc);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field. It folds in the
        // unknown fields, then order, then desc, with a factor of 37, and a null field contributes
        // 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (order != null) builder.append(", order=").append(order);
        if (desc != null) builder.append(", desc=").append(desc);
        // Present fields are appended with a leading ", ", which replace then overwrites with the
        // prefix. For example, desc "x" alone gives MakeOrderFeed{desc=x}.
        return builder.replace(0, 2, "MakeOrderFeed{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakeOrderFeed, Builder> {
        public Order order;
        public String desc;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        @Override
        public MakeOrderFeed build() {
            return new MakeOrderFeed(order, desc, buildUnknownFields());
        }
    }
}
