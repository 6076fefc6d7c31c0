/*
 * Models a protobuf message that declares no fields of its own, encoded and decoded through the
 * Wire ProtoAdapter in ADAPTER. Whatever tags arrive are kept as unknown fields. Encoding writes
 * back exactly the bytes that decoding collected, and equality and hashing depend on those bytes
 * alone.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class FollowUserRsp extends Message {
    public static final ProtoAdapter<FollowUserRsp> ADAPTER;
    private static final long serialVersionUID = 0;

    static {
        // Length-delimited adapter whose size and encoded bytes are both just the retained
        // unknown-field bytes, since there are no known tags to write.
        ADAPTER = new ProtoAdapter<FollowUserRsp>(FieldEncoding.LENGTH_DELIMITED, FollowUserRsp.class) {
            public int encodedSize(FollowUserRsp followUserRsp) {
                return followUserRsp.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, FollowUserRsp followUserRsp) throws IOException {
                protoWriter.writeBytes(followUserRsp.unknownFields());
            }

            public FollowUserRsp decode(ProtoReader protoReader) throws IOException {
                FollowUserRsp.Builder builder = new FollowUserRsp.Builder();
                long token = protoReader.beginMessage();
                // Every tag goes to the unknown-field buffer together with its wire encoding.
                // nextTag returns -1 at the end of this message, and endMessage must then be given
                // the token from beginMessage to close the nested read.
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
                protoReader.endMessage(token);
                return builder.build();
            }

            // Redaction drops the unknown fields, which leaves an empty message.
            public FollowUserRsp redact(FollowUserRsp followUserRsp) {
                Builder builder = followUserRsp.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }

    public FollowUserRsp() {
        this(ByteString.EMPTY);
    }

    public FollowUserRsp(ByteString unknownFields) {
        super(unknownFields);
    }

    public String toString() {
        // On an empty StringBuilder, replace(0, 2, ...) only inserts the prefix, so the result is
        // always "FollowUserRsp{}".
        return new StringBuilder().replace(0, 2, "FollowUserRsp{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj instanceof FollowUserRsp) {
            return unknownFields().equals(((FollowUserRsp) obj).unknownFields());
        }
        return false;
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public FollowUserRsp build() {
            return new FollowUserRsp(buildUnknownFields());
        }
    }
}
