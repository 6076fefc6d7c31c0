/*
 * Represents a cancel-order response with no declared fields: ADAPTER moves every field it meets
 * on the wire into the unknown-field bytes, and encoding writes those bytes back unchanged, so a
 * decode followed by an encode keeps the whole payload.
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
 * 取消订单响应
 *
 */
public final class MakerCancelOrderRsp extends Message<MakerCancelOrderRsp, MakerCancelOrderRsp.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MakerCancelOrderRsp> ADAPTER = new ProtoAdapter<MakerCancelOrderRsp>(FieldEncoding.LENGTH_DELIMITED, MakerCancelOrderRsp.class) {
        @Override
        public int encodedSize(MakerCancelOrderRsp value) {
            // With no known fields, the size is just the length of the kept unknown bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MakerCancelOrderRsp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MakerCancelOrderRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag lands here; its value is read raw by wire encoding and saved so
                    // encode can emit it again.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MakerCancelOrderRsp redact(MakerCancelOrderRsp value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so the result equals a message built
            // with no arguments.
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public MakerCancelOrderRsp() {
        this(ByteString.EMPTY);
    }

    public MakerCancelOrderRsp(ByteString unknownFields) {
        super(unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Two responses are equal only when their unknown-field bytes match, and the hash below
        // comes from the same bytes, so equal messages hash alike; unlike the other messages here,
        // the hash is not cached.
        return other instanceof MakerCancelOrderRsp && unknownFields().equals(((MakerCancelOrderRsp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace only inserts the class name and the result is always
        // "MakerCancelOrderRsp{}", even when unknown fields are present.
        return builder.replace(0, 2, "MakerCancelOrderRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MakerCancelOrderRsp, Builder> {
        public Builder() {
        }

        @Override
        public MakerCancelOrderRsp build() {
            return new MakerCancelOrderRsp(buildUnknownFields());
        }
    }
}
