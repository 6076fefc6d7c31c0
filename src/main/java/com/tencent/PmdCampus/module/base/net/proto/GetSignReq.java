/*
 * Wraps one optional Order message as a protobuf request under tag 1, with the nested Order
 * encoded, decoded and redacted through Order.ADAPTER. Decoding reads tags into a Builder and
 * calls build for the immutable result; encoding writes the Order and then any unknown-field bytes
 * kept from decoding. newBuilder copies an instance back into a Builder so a changed copy can be
 * built. equals and hashCode take in both order and the kept unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetSignReq extends Message<GetSignReq, GetSignReq.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<GetSignReq> ADAPTER = new ProtoAdapter<GetSignReq>(FieldEncoding.LENGTH_DELIMITED, GetSignReq.class) {

        public void encode(ProtoWriter writer, GetSignReq value) throws IOException {
            // A null order writes no field, and encodedSize counts 0 for it, so the two stay
            // consistent.
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            writer.writeBytes(value.unknownFields());
        }

        public GetSignReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag gives -1 when this message's fields are exhausted, ending the loop
                // before endMessage checks the token.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Order.ADAPTER consumes only this field's length-delimited body; a second
                        // tag 1 replaces the first Order.
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept raw with their encoding, so a
                        // decode-then-encode round trip carries them through.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        // The nested Order is redacted by its own adapter before this message's unknown fields are
        // cleared.
        public GetSignReq redact(GetSignReq value) {
            Builder builder = value.newBuilder();
            if (builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }
            builder.clearUnknownFields();
            return builder.build();
        }

        // The nested size adds a key byte and a varint length prefix to Order's size: an Order of
        // 5 bytes costs 1 + 1 + 5 = 7, and one of 130 bytes costs 1 + 2 + 130 = 133.
        public int encodedSize(GetSignReq value) {
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + value.unknownFields().size();
        }
    };
    public final Order order;

    public GetSignReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public GetSignReq(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSignReq)) {
            return false;
        }
        GetSignReq o = (GetSignReq) other;
        // Equality needs equal unknown fields as well as an equal Order.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.order, o.order)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not computed, so a real
        // hash of 0 is computed again each time.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (unknownFields().hashCode() * 37) + (this.order != null ? this.order.hashCode() : 0);
            this.hashCode = result2;
            result = result2;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        // Replacing the leading ", " with the class prefix gives "GetSignReq{}" for a null order,
        // or "GetSignReq{order=...}" using the Order's own toString.
        return builder.replace(0, 2, "GetSignReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetSignReq, Builder> {
        public Order order;

        public Builder() {
        }

        /**
         * Builds with the current order, null included, and the unknown fields gathered by the
         * builder.
         */
        public GetSignReq build() {
            return new GetSignReq(this.order, buildUnknownFields());
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }
    }
}
