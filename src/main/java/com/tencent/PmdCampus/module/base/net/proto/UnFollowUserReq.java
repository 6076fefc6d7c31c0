/*
 * Describes the unfollow request as a Wire protobuf message with one optional nested UserInfo in
 * field 1. Decoding goes through ADAPTER: it reads tags until the message ends, fills a Builder
 * and calls build(). Encoding writes field 1 first and then any preserved unknown fields.
 * Instances are immutable; changes are made by taking newBuilder(), editing it and building a new
 * message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnFollowUserReq extends Message {
    public static final ProtoAdapter<UnFollowUserReq> ADAPTER = new ProtoAdapter<UnFollowUserReq>(FieldEncoding.LENGTH_DELIMITED, UnFollowUserReq.class) {
        public int encodedSize(UnFollowUserReq unFollowUserReq) {
            // The size is the tagged size of user when it is present plus the raw unknown-field
            // bytes, which is exactly what encode writes; with no user and no unknown fields the
            // size is 0.
            return (unFollowUserReq.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, unFollowUserReq.user) : 0) + unFollowUserReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UnFollowUserReq unFollowUserReq) throws IOException {
            if (unFollowUserReq.user != null) {
                UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, unFollowUserReq.user);
            }
            // Unknown fields go out after the known field, so fields this class does not declare
            // survive a decode and re-encode.
            protoWriter.writeBytes(unFollowUserReq.unknownFields());
        }

        public UnFollowUserReq decode(ProtoReader protoReader) throws IOException {
            Builder unFollowUserReqBuilder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag gives -1 once this message's bytes are used up, and endMessage must get
                // the token returned by beginMessage before the result is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return unFollowUserReqBuilder.build();
                }
                switch (nextTag) {
                    case 1:
                        // The builder setter overwrites, so if field 1 appears more than once the
                        // last occurrence wins.
                        unFollowUserReqBuilder.user(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Any other tag is read with its own wire encoding and kept as an unknown
                        // field rather than skipped.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        unFollowUserReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        // Works on a fresh builder, so the original message is left as it was; the nested user is
        // redacted by UserInfo's adapter and the unknown fields are dropped.
        public UnFollowUserReq redact(UnFollowUserReq unFollowUserReq) {
            Builder newBuilder = unFollowUserReq.newBuilder();
            if (newBuilder.user != null) {
                newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final UserInfo user;

    /**
     * Builds a request that carries no unknown fields.
     */
    public UnFollowUserReq(UserInfo userInfo) {
        this(userInfo, ByteString.EMPTY);
    }

    public UnFollowUserReq(UserInfo userInfo, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
    }

    /**
     * The builder starts with this message's user and unknown fields, so building it unchanged
     * gives a message equal to this one.
     */
    public Builder newBuilder() {
        Builder unFollowUserReqBuilder = new Builder();
        unFollowUserReqBuilder.user = this.user;
        unFollowUserReqBuilder.addUnknownFields(unknownFields());
        return unFollowUserReqBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnFollowUserReq)) {
            return false;
        }
        UnFollowUserReq unFollowUserReq = (UnFollowUserReq) obj;
        if (equals(unknownFields(), unFollowUserReq.unknownFields())) {
            if (equals(this.user, unFollowUserReq.user)) {
                equal = true;
            }
        }
        return equal;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that really is 0 is worked out again on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // The hash is the unknown-field hash times 37 plus the user hash, or 0 with no user; for
        // example 2 and 5 give 2*37+5 = 79.
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.user != null) {
            hashCode = this.user.hashCode();
        } else {
            hashCode = 0;
        }
        result = hashCode + hashCode2;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        // replace(0, 2, ...) overwrites the leading ", " of the first field; with no user the
        // builder is empty and the result is UnFollowUserReq{}.
        return stringBuilder.replace(0, 2, "UnFollowUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public UnFollowUserReq build() {
            return new UnFollowUserReq(this.user, buildUnknownFields());
        }
    }
}
