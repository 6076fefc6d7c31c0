/*
 * Defines a response message with no declared fields, so its only content is whatever unknown
 * fields it was decoded with. The Wire ProtoAdapter writes those bytes back verbatim and sizes the
 * message by their length, so an instance built with no unknown fields encodes to no bytes.
 * Equality and hashing depend only on those unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QuitGroupChatRsp extends Message {
    public static final ProtoAdapter<QuitGroupChatRsp> ADAPTER;

    private static final long serialVersionUID = 0;

    static {
        ADAPTER = new ProtoAdapter<QuitGroupChatRsp>(FieldEncoding.LENGTH_DELIMITED, QuitGroupChatRsp.class) {
            public int encodedSize(QuitGroupChatRsp value) {
                return value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, QuitGroupChatRsp value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            public QuitGroupChatRsp decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    // Every tag is unknown to this message, so each one is kept raw until nextTag
                    // reports the end with -1. At that point the message is closed and built.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }else{
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }

            public QuitGroupChatRsp redact(QuitGroupChatRsp value) {
                Builder builder = value.newBuilder();
                // With no declared fields, redaction yields an instance with no unknown fields.
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }

    public QuitGroupChatRsp() {
        this(ByteString.EMPTY);
    }

    public QuitGroupChatRsp(ByteString byteString) {
        super(byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Two instances are equal exactly when their unknown-field bytes match.
        return other instanceof QuitGroupChatRsp && unknownFields().equals(((QuitGroupChatRsp) other).unknownFields());
    }

    public int hashCode() {
        // This value is not cached; it delegates directly to the unknown fields' hash.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The builder starts empty, so replacing the range 0 to 2 just inserts the prefix, and the
        // result is always QuitGroupChatRsp{}.
        return sb.replace(0, 2, "QuitGroupChatRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public QuitGroupChatRsp build() {
            // build carries over only the accumulated unknown fields.
            return new QuitGroupChatRsp(buildUnknownFields());
        }
    }
}
