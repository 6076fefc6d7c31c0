/*
 * Represents a response that declares no fields of its own. Everything decoded is kept as unknown
 * fields and written back unchanged, so the bytes survive a round trip even though no value is
 * readable by name.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AuthRsp extends Message<AuthRsp, AuthRsp.Builder> {
    public static final ProtoAdapter<AuthRsp> ADAPTER = new ProtoAdapter<AuthRsp>(FieldEncoding.LENGTH_DELIMITED, AuthRsp.class) {
        @Override
        public int encodedSize(AuthRsp value) {
            // The size is exactly the stored unknown bytes, which matches what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AuthRsp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AuthRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Every tag lands here because no tag is known; the wire type decides how many
                // bytes are consumed.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AuthRsp redact(AuthRsp value) {
            Builder builder = value.newBuilder();
            // Redacting leaves an empty response, since unknown fields are its only content.
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public AuthRsp() {
        this(ByteString.EMPTY);
    }

    public AuthRsp(ByteString unknownFields) {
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
        // Equality and hashCode depend only on the unknown bytes, and here the hash is not cached.
        return other instanceof AuthRsp && unknownFields().equals(((AuthRsp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is always empty, so replace on it simply yields "AuthRsp{}".
        return builder.replace(0, 2, "AuthRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AuthRsp, Builder> {
        public Builder() {
        }

        @Override
        public AuthRsp build() {
            return new AuthRsp(buildUnknownFields());
        }
    }
}
