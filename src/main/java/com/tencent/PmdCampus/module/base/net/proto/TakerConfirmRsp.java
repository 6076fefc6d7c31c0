/*
 * Wire protobuf message whose only known field is an optional Order at tag 1. Its ADAPTER and
 * Builder work together: decode reads tags into the Builder, and encode and encodedSize walk the
 * same single field followed by the preserved unknown bytes. Fields this class does not recognise
 * are carried through unchanged. The hash is computed lazily and cached in the field inherited
 * from Message.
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
 * Reply to TakerConfirmReq: the confirmed order at tag 1.
 */
public final class TakerConfirmRsp extends Message<TakerConfirmRsp, TakerConfirmRsp.Builder> {
    public static final ProtoAdapter<TakerConfirmRsp> ADAPTER = new ProtoAdapter<TakerConfirmRsp>(FieldEncoding.LENGTH_DELIMITED, TakerConfirmRsp.class) {
        @Override
        public int encodedSize(TakerConfirmRsp value) {
            // This must agree byte for byte with encode: the tagged Order length if present, plus
            // the unknown bytes.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TakerConfirmRsp value) throws IOException {
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            // Writing the unknown bytes last keeps fields from a newer sender across a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TakerConfirmRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag reports -1 at the message boundary. A second tag 1
            // overwrites the first order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are decoded raw according to their encoding and
                        // stored, so nothing is lost.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // endMessage is paired with the token from beginMessage so the outer reader can
            // resume.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TakerConfirmRsp redact(TakerConfirmRsp value) {
            Builder builder = value.newBuilder();
            // The order is redacted recursively and every unknown field is cleared, so the
            // redacted copy carries only known data.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final Order order;

    public TakerConfirmRsp(Order order) {
        this(order, ByteString.EMPTY);
    }

    public TakerConfirmRsp(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        // Carrying the unknown bytes into the builder means that newBuilder().build() gives back
        // an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TakerConfirmRsp)) return false;
        TakerConfirmRsp o = (TakerConfirmRsp) other;
        // The unknown bytes count toward equality along with the order, which may be null on
        // either side.
        return unknownFields().equals(o.unknownFields()) && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached after the first call. A message whose real hash is 0 is recomputed on
        // every call, which gives the same result.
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
        // replace(0, 2, ...) overwrites the leading ", ". With no order this produces
        // "TakerConfirmRsp{}".
        return builder.replace(0, 2, "TakerConfirmRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TakerConfirmRsp, Builder> {
        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public TakerConfirmRsp build() {
            // build() combines the order with every unknown field the builder has gathered.
            return new TakerConfirmRsp(order, buildUnknownFields());
        }
    }
}
