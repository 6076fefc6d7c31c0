/*
 * Defines a protobuf message with no declared fields, together with its Wire adapter and Builder.
 * Every tag read during decoding is kept as an unknown field, and encoding writes those same bytes
 * back. The message therefore round-trips whatever the sender put in it. Equality, hashing and
 * redaction depend only on that unknown-field payload.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DelShowRsp extends Message<DelShowRsp, DelShowRsp.Builder> {

    public static final ProtoAdapter<DelShowRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, DelShowRsp.class) {
        // Raw-typed entry points delegating to the typed overloads below.
        public void encode(ProtoWriter writer, Object object) throws IOException {
            encode(writer, (DelShowRsp) object);
        }

        public int encodedSize(Object object) {
            return encodedSize((DelShowRsp) object);
        }

        public Object redact(Object object) {
            return redact((DelShowRsp) object);
        }

        public DelShowRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // With no known tags there is no switch. Every field, whatever its number, is
                // stored raw in the builder's unknown-field buffer.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
        }

        public void encode(ProtoWriter writer, DelShowRsp object) throws IOException {
            // A response with no unknown fields encodes to zero bytes, which matches encodedSize.
            writer.writeBytes(object.unknownFields());
        }

        public int encodedSize(DelShowRsp object) {
            return object.unknownFields().size();
        }

        public DelShowRsp redact(DelShowRsp object) {
            Builder builder = object.newBuilder();
            // Unknown fields are the only content, so redaction leaves an empty message equal to
            // new DelShowRsp().
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    private static final long serialVersionUID = 0L;

    public DelShowRsp() {
        this(ByteString.EMPTY);
    }

    public DelShowRsp(ByteString unknownFields) {
        super(unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Two responses are equal exactly when their unknown-field bytes match; null or any other
        // type gives false.
        return other instanceof DelShowRsp && this.unknownFields().equals(((DelShowRsp) other).unknownFields());
    }

    public int hashCode() {
        // Not cached, unlike messages with fields; hashing the ByteString is the whole
        // computation.
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace just inserts the prefix and the result is
        // always DelShowRsp{}.
        return builder.replace(0, 2, "DelShowRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DelShowRsp, Builder> {

        public DelShowRsp build() {
            return new DelShowRsp(this.buildUnknownFields());
        }
    }
}
