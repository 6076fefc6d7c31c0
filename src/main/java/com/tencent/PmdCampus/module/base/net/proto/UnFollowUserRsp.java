/*
 * Describes the unfollow response as a Wire protobuf message carrying an optional UserInfo in
 * field 1, with the same layout as the request. ADAPTER decodes by looping over tags into a
 * Builder and encodes field 1 followed by the kept unknown bytes. Messages are immutable and are
 * changed only through newBuilder() and build().
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnFollowUserRsp extends Message {
    public static final ProtoAdapter<UnFollowUserRsp> ADAPTER = new ProtoAdapter<UnFollowUserRsp>(FieldEncoding.LENGTH_DELIMITED, UnFollowUserRsp.class) {
        public int encodedSize(UnFollowUserRsp unFollowUserRsp) {
            // The size counts the tagged user, or nothing when it is null, plus the unknown-field
            // bytes, so it matches encode byte for byte.
            return (unFollowUserRsp.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, unFollowUserRsp.user) : 0) + unFollowUserRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UnFollowUserRsp unFollowUserRsp) throws IOException {
            if (unFollowUserRsp.user != null) {
                UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, unFollowUserRsp.user);
            }
            // Re-emitting the unknown bytes keeps any extra fields from the peer intact across a
            // round trip.
            protoWriter.writeBytes(unFollowUserRsp.unknownFields());
        }

        public UnFollowUserRsp decode(ProtoReader protoReader) throws IOException {
            Builder unFollowUserRspBuilder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A tag of -1 marks the end of this message; closing it with the beginMessage
                // token comes before build.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return unFollowUserRspBuilder.build();
                }
                switch (nextTag) {
                    case 1:
                        // Each field 1 record replaces the previous user, so only the last one is
                        // kept.
                        unFollowUserRspBuilder.user(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Tags other than 1 are stored raw with their encoding, so nothing from
                        // the input is lost.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        unFollowUserRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        // Returns a new message with the user redacted through its own adapter and no unknown
        // fields; the input is not modified.
        public UnFollowUserRsp redact(UnFollowUserRsp unFollowUserRsp) {
            Builder newBuilder = unFollowUserRsp.newBuilder();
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
     * Builds a response with no unknown fields.
     */
    public UnFollowUserRsp(UserInfo userInfo) {
        this(userInfo, ByteString.EMPTY);
    }

    public UnFollowUserRsp(UserInfo userInfo, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
    }

    /**
     * Copying user and unknown fields into the builder makes an unedited build() equal to this
     * response.
     */
    public Builder newBuilder() {
        Builder unFollowUserRspBuilder = new Builder();
        unFollowUserRspBuilder.user = this.user;
        unFollowUserRspBuilder.addUnknownFields(unknownFields());
        return unFollowUserRspBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnFollowUserRsp)) {
            return false;
        }
        UnFollowUserRsp unFollowUserRsp = (UnFollowUserRsp) obj;
        // Equality needs both the unknown-field bytes and the user to match.
        if (equals(unknownFields(), unFollowUserRsp.unknownFields())) {
            if (equals(this.user, unFollowUserRsp.user)) {
                equal = true;
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The trailing * 1 changes nothing; for an unknown hash of 3 and a user hash of 4 the
        // result is 3*37+4 = 115, which is cached unless it is 0.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.user != null ? this.user.hashCode() : 0)) * 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        // The first ", " is replaced by the class name, so a response without a user prints as
        // UnFollowUserRsp{}.
        return stringBuilder.replace(0, 2, "UnFollowUserRsp{").append('}').toString();
    }

    /**
     * build() pairs the current user with the unknown fields gathered during decoding.
     */
    public static final class Builder extends Message.Builder {
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public UnFollowUserRsp build() {
            return new UnFollowUserRsp(this.user, buildUnknownFields());
        }
    }
}
