/*
 * Defines the LogoutReq message, which declares no fields, so its whole content is the
 * unknown-field bytes it carries. The adapter, builder, equals and hashCode all work on those
 * bytes alone, and an empty instance encodes to zero bytes.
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
 * Logout request (command 2623); it has no fields, the header names the user.
 */
public final class LogoutReq extends Message<LogoutReq, LogoutReq.Builder> {
    public static final ProtoAdapter<LogoutReq> ADAPTER = new ProtoAdapter<LogoutReq>(FieldEncoding.LENGTH_DELIMITED, LogoutReq.class) {
        @Override
        public int encodedSize(LogoutReq value) {
            // With nothing declared, the size is just the raw unknown-field length, for example 0
            // for new LogoutReq().
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogoutReq value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogoutReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag, whatever its number, is read with its own wire type and kept raw, so a
            // message that arrives with extra fields re-encodes to the same bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LogoutReq redact(LogoutReq value) {
            // Redaction leaves an empty message, equal to new LogoutReq().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;


    public LogoutReq() {
        this(ByteString.EMPTY);
    }

    public LogoutReq(ByteString unknownFields) {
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
        if (other == this) return true;
        if (!(other instanceof LogoutReq)) return false;
        LogoutReq o = (LogoutReq) other;
        // Two instances are equal exactly when their unknown-field bytes match, so any two empty
        // ones are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The text never shows unknown fields, so it reads the same for every instance.
        return "LogoutReq{}";
    }

    public static final class Builder extends Message.Builder<LogoutReq, Builder> {

        public Builder() {
        }

        @Override
        public LogoutReq build() {
            return new LogoutReq(buildUnknownFields());
        }
    }
}
