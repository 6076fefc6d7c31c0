/*
 * Carries an optional string (tag 1) and an optional nested Order (tag 2) and converts them to and
 * from protobuf wire bytes through ADAPTER. Encoding writes only the non-null fields, in tag
 * order, followed by any unknown fields kept from decoding. Decoding fills a Builder tag by tag
 * and builds the immutable message at the end. equals and hashCode cover both fields plus the
 * unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakeMsg extends Message<TakeMsg, TakeMsg.Builder> {
    public static final String DEFAULT_HELLO = "";

    public static final ProtoAdapter<TakeMsg> ADAPTER = new ProtoAdapter<TakeMsg>(FieldEncoding.LENGTH_DELIMITED, TakeMsg.class) {
        public int encodedSize(TakeMsg value) {
            // Must equal the bytes that encode writes: a null field adds 0, and unknown bytes
            // count in full.
            return (value.hello != null ? STRING.encodedSizeWithTag(1, value.hello) : 0) + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(2, value.order) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakeMsg value) throws IOException {
            if(value.hello != null) STRING.encodeWithTag(writer, 1, value.hello);

            if(value.order != null) Order.ADAPTER.encodeWithTag(writer, 2, value.order);

            // Re-emitting unknown fields keeps data from tags this class does not know across a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public TakeMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage once nextTag returns -1, which marks the end of
            // this message.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1L) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A repeated tag overwrites the earlier value, and an absent tag leaves the field
                // null.
                switch(tag) {
                    case 1: builder.hello(STRING.decode(reader)); break;

                    case 2: builder.order(Order.ADAPTER.decode(reader)); break;

                    // Unrecognized tags are decoded with the raw adapter for their wire encoding
                    // and stored on the builder rather than dropped.
                    default: FieldEncoding fieldEncoding = reader.peekFieldEncoding(); builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TakeMsg redact(TakeMsg value) {
            Builder builder = value.newBuilder();
            // Only the nested order is redacted further; hello is kept and unknown fields are
            // cleared.
            if(builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);

            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public final String hello;

    public TakeMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    public TakeMsg(String hello, Order order, ByteString unknownFields) {
        super(unknownFields);
        this.hello = hello;
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hello = hello;
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) return true;
        if(!(other instanceof TakeMsg)) return false;
        TakeMsg o = (TakeMsg)other;
        return equals(unknownFields(), o.unknownFields()) && equals(hello, o.hello) && equals(order, o.order);
    }

    public int hashCode() {
        int result = hashCode;
        // 0 marks the cached hash as not yet computed, so a hash that is itself 0 is recomputed on
        // every call.
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hello != null ? hello.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(hello != null) builder.append(", hello=").append(hello);

        if(order != null) builder.append(", order=").append(order);

        // Every appended field starts with ", ", and replacing the first two characters swaps that
        // for the prefix. So hello "hi" alone gives "TakeMsg{hello=hi}", and no fields gives
        // "TakeMsg{}".
        return builder.replace(0, 2, "TakeMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakeMsg, Builder> {
        public String hello;

        public Order order;

        public Builder hello(String hello) {
            this.hello = hello;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public TakeMsg build() {
            return new TakeMsg(hello, order, buildUnknownFields());
        }
    }
}
