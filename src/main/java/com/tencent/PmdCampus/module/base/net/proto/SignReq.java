/*
 * Models a request message that declares no fields, using the Wire protobuf runtime. ADAPTER
 * sizes, writes and reads it, and Builder assembles instances. Because no tags are declared,
 * decode keeps every field it reads as an unknown field, and encode writes those bytes back
 * unchanged. A SignReq therefore re-encodes whatever content it was decoded from.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class SignReq extends Message {

    /**
     * Encodes as a length-delimited message. encodedSize must equal the number of bytes encode
     * writes, because an enclosing writer prefixes the message with that length.
     */
    public static final ProtoAdapter<SignReq> ADAPTER = new ProtoAdapter<SignReq>(FieldEncoding.LENGTH_DELIMITED, SignReq.class) {
        @Override
        public int encodedSize(SignReq value) {
            int size = 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SignReq value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SignReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. The default branch reads each field's
            // payload by its wire encoding, so the reader is past every field before endMessage
            // closes the scope opened by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SignReq redact(SignReq value) {
            // Clearing the unknown fields removes all the content this message holds, so the
            // redacted result equals new SignReq().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public SignReq() {
        this(okio.ByteString.EMPTY);
    }

    public SignReq(okio.ByteString unknownFields) {
        super(unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        // Two SignReq instances compare equal when their unknown fields are equal.
        if (!(o instanceof SignReq)) return false;
        return unknownFields().equals(((SignReq) o).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so replace(0, 2, ...) only inserts the prefix and the text is
        // always SignReq{}.
        return builder.replace(0, 2, "SignReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {


        public Builder() {
        }

        @Override
        public SignReq build() {
            return new SignReq(buildUnknownFields());
        }
    }
}
