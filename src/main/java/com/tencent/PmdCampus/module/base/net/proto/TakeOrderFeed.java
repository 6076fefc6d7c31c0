/*
 * Pairs an optional nested Order (tag 1) with an optional description string (tag 2) and moves
 * them between objects and protobuf wire bytes via ADAPTER. A decode builds the message through
 * Builder and keeps unrecognized tags as unknown fields. An encode writes the set fields in tag
 * order, then those unknown bytes unchanged. The message is immutable, so changes go through
 * newBuilder, which copies both fields and the unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakeOrderFeed extends Message<TakeOrderFeed, TakeOrderFeed.Builder> {
    public static final String DEFAULT_DESC = "";

    public static final ProtoAdapter<TakeOrderFeed> ADAPTER = new ProtoAdapter<TakeOrderFeed>(FieldEncoding.LENGTH_DELIMITED, TakeOrderFeed.class) {
        public int encodedSize(TakeOrderFeed value) {
            // This is the sum of the tagged sizes of the non-null fields plus the stored unknown
            // bytes, and it must agree with what encode writes.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.desc != null ? STRING.encodedSizeWithTag(2, value.desc) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakeOrderFeed value) throws IOException {
            if(value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);

            if(value.desc != null) STRING.encodeWithTag(writer, 2, value.desc);

            writer.writeBytes(value.unknownFields());
        }

        public TakeOrderFeed decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while(true) {
                // nextTag yields -1 at the end of this message, and only then is the token from
                // beginMessage handed to endMessage.
                int tag = reader.nextTag();
                if(tag == -1L) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Each known tag replaces the builder's value, so the last occurrence wins.
                switch(tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;

                    case 2: builder.desc(STRING.decode(reader)); break;

                    // peekFieldEncoding tells how to read an unfamiliar field's bytes so they can
                    // be kept on the builder.
                    default: FieldEncoding fieldEncoding = reader.peekFieldEncoding(); builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TakeOrderFeed redact(TakeOrderFeed value) {
            Builder builder = value.newBuilder();
            if(builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);

            // Unknown fields are removed from the redacted copy, and desc passes through
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public final String desc;

    public TakeOrderFeed(Order order, String desc) {
        this(order, desc, ByteString.EMPTY);
    }

    public TakeOrderFeed(Order order, String desc, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.desc = desc;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.desc = desc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) return true;
        if(!(other instanceof TakeOrderFeed)) return false;
        TakeOrderFeed o = (TakeOrderFeed)other;
        // Unknown bytes take part in equality, so two feeds with the same order and desc but
        // different unknown fields are not equal.
        return equals(unknownFields(), o.unknownFields()) && equals(order, o.order) && equals(desc, o.desc);
    }

    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            // The hash is seeded with the unknown bytes, then each field is folded in with factor
            // 37, with a null field counting as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(order != null) builder.append(", order=").append(order);

        if(desc != null) builder.append(", desc=").append(desc);

        // Drops the leading ", " of the first field, so with only desc "x" the result is
        // "TakeOrderFeed{desc=x}".
        return builder.replace(0, 2, "TakeOrderFeed{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakeOrderFeed, Builder> {
        public Order order;

        public String desc;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public TakeOrderFeed build() {
            return new TakeOrderFeed(order, desc, buildUnknownFields());
        }
    }
}
