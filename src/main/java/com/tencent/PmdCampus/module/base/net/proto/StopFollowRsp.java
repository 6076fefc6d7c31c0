/*
 * Models a response message that declares no fields, using the Wire protobuf runtime. Everything
 * ADAPTER decodes is kept as unknown fields, and encode writes those bytes back as they were read.
 * Equality, hashing and redaction all depend only on that unknown-field payload.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class StopFollowRsp extends Message {

    public static final ProtoAdapter<StopFollowRsp> ADAPTER = new ProtoAdapter<StopFollowRsp>(FieldEncoding.LENGTH_DELIMITED, StopFollowRsp.class) {
        @Override
        public int encodedSize(StopFollowRsp value) {
            int size = 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, StopFollowRsp value) throws IOException {
            // Writing only the unknown bytes keeps encode in step with encodedSize, which counts
            // just their length.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopFollowRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no known tags, the default branch handles each field. It reads the payload
            // using the encoding peeked from the field's key, so the reader advances past every
            // field.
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
        public StopFollowRsp redact(StopFollowRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public StopFollowRsp() {
        this(okio.ByteString.EMPTY);
    }

    public StopFollowRsp(okio.ByteString unknownFields) {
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
        // Two StopFollowRsp instances compare equal when their unknown fields are equal.
        if (!(o instanceof StopFollowRsp)) return false;
        return unknownFields().equals(((StopFollowRsp) o).unknownFields());
    }

    @Override
    public int hashCode() {
        // Hashes the unknown-field bytes alone, matching equals. Unlike the messages with fields,
        // the result is not cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so replace only inserts the prefix and the text is always
        // StopFollowRsp{}.
        return builder.replace(0, 2, "StopFollowRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {


        public Builder() {
        }

        @Override
        public StopFollowRsp build() {
            return new StopFollowRsp(buildUnknownFields());
        }
    }
}
