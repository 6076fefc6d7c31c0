/*
 * Wraps a single AuthInfo as field 1 of a request message, nested as its own length-delimited
 * block. ADAPTER hands every step for that field to AuthInfo.ADAPTER. Unrecognised tags are kept
 * as unknown fields and written back on encode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AuthReq extends Message<AuthReq, AuthReq.Builder> {
    public static final ProtoAdapter<AuthReq> ADAPTER = new ProtoAdapter<AuthReq>(FieldEncoding.LENGTH_DELIMITED, AuthReq.class) {
        @Override
        public int encodedSize(AuthReq value) {
            // A present auth costs one key byte, a length varint and the inner size, so an
            // AuthInfo whose encoded size is 5 adds 1+1+5 = 7. A null auth adds nothing.
            return (value.auth != null ? com.tencent.PmdCampus.module.base.net.proto.AuthInfo.ADAPTER.encodedSizeWithTag(1, value.auth) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AuthReq value) throws IOException {
            if (value.auth != null) {
                com.tencent.PmdCampus.module.base.net.proto.AuthInfo.ADAPTER.encodeWithTag(writer, 1, value.auth);
            }
            // Unknown bytes go out after auth, in the same amount that encodedSize counted.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AuthReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of this message, and endMessage
            // must get the token from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A second tag 1 replaces the first instead of merging with it.
                        builder.auth(com.tencent.PmdCampus.module.base.net.proto.AuthInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AuthReq redact(AuthReq value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into auth through AuthInfo's redact and drops this message's own
            // unknown fields.
            if (builder.auth != null) builder.auth = com.tencent.PmdCampus.module.base.net.proto.AuthInfo.ADAPTER.redact(builder.auth);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    /**
     * 请求参数
     */
    public final AuthInfo auth;

    public AuthReq(AuthInfo auth) {
        this(auth, ByteString.EMPTY);
    }

    public AuthReq(AuthInfo auth, ByteString unknownFields) {
        super(unknownFields);
        this.auth = auth;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.auth = auth;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AuthReq)) return false;
        AuthReq o = (AuthReq) other;
        // Two requests are equal only when auth and the unknown bytes both match.
        return equals(unknownFields(), o.unknownFields())
            && equals(auth, o.auth);
    }

    @Override
    public int hashCode() {
        // The hash is cached after first use. Since 0 means not computed, a hash that comes out as
        // 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (auth != null ? auth.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (auth != null) builder.append(", auth=").append(auth);
        // With auth null the buffer stays empty, and replace on it yields "AuthReq{}".
        return builder.replace(0, 2, "AuthReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AuthReq, Builder> {
        public AuthInfo auth;

        public Builder() {
        }

        /**
         * 请求参数
         */
        public Builder auth(AuthInfo auth) {
            this.auth = auth;
            return this;
        }

        @Override
        public AuthReq build() {
            return new AuthReq(auth, buildUnknownFields());
        }
    }
}
