/*
 * Wraps a single optional nested Order under tag 1 and converts it to and from protobuf wire bytes
 * through ADAPTER. Any other tags are kept as unknown bytes and written back after the order.
 * Decoding fills a Builder until the message ends, and newBuilder copies a response, unknown bytes
 * included, for changes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakeOrderRsp extends Message<TakeOrderRsp, TakeOrderRsp.Builder> {
    public static final ProtoAdapter<TakeOrderRsp> ADAPTER = new ProtoAdapter<TakeOrderRsp>(FieldEncoding.LENGTH_DELIMITED, TakeOrderRsp.class) {
        public int encodedSize(TakeOrderRsp value) {
            // With order null and no unknown fields the encoded size is 0, so an empty response
            // encodes to no bytes.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakeOrderRsp value) throws IOException {
            if(value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);

            writer.writeBytes(value.unknownFields());
        }

        public TakeOrderRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                // A -1 from nextTag ends this message, and endMessage then needs the token from
                // beginMessage.
                if(tag == -1L) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;

                    // Every tag other than 1 ends up here and is stored on the builder with its
                    // wire encoding.
                    default: FieldEncoding fieldEncoding = reader.peekFieldEncoding(); builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TakeOrderRsp redact(TakeOrderRsp value) {
            Builder builder = value.newBuilder();
            // The redacted copy keeps only a redacted order, and unknown fields are cleared.
            if(builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);

            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public TakeOrderRsp(Order order) {
        // A response built from an order alone has no unknown fields.
        this(order, ByteString.EMPTY);
    }

    public TakeOrderRsp(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) return true;
        if(!(other instanceof TakeOrderRsp)) return false;
        TakeOrderRsp o = (TakeOrderRsp)other;
        // Equal only when both the order and the unknown bytes match.
        return equals(unknownFields(), o.unknownFields()) && equals(order, o.order);
    }

    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            // Folds order into the unknown-bytes hash with factor 37, with null counting as 0, and
            // caches the result. A result of 0 is recomputed on later calls.
            result = result * 37 + (order != null ? order.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(order != null) builder.append(", order=").append(order);

        // With order null nothing is appended, and replace on the empty builder still yields
        // "TakeOrderRsp{}".
        return builder.replace(0, 2, "TakeOrderRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakeOrderRsp, Builder> {
        public Order order;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public TakeOrderRsp build() {
            // buildUnknownFields supplies the bytes collected by addUnknownField during decode or
            // copied in by newBuilder.
            return new TakeOrderRsp(order, buildUnknownFields());
        }
    }
}
