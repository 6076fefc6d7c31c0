/*
 * Holds a request carrying one optional UserInfo under tag 1 and converts it to and from protobuf
 * bytes through the Wire library. The decode method of ADAPTER fills a Builder and then calls
 * build. encode and encodedSize check the same field and append the stored unknown-field bytes, so
 * the two must change together. The message is immutable, and newBuilder followed by Builder.build
 * is how a changed copy is made.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryFriendInAppReq extends Message {

    /**
     * The Object overrides cast and delegate to the typed overloads, so an argument of any other
     * type fails with ClassCastException.
     */
    public static final ProtoAdapter<QueryFriendInAppReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFriendInAppReq.class) {
        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryFriendInAppReq) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryFriendInAppReq) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryFriendInAppReq) obj);
        }

        public int encodedSize(QueryFriendInAppReq queryFriendInAppReq) {
            // A null user contributes 0 bytes here, and encode likewise writes nothing for it; the
            // unknown-field bytes are counted in both methods.
            return (queryFriendInAppReq.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, queryFriendInAppReq.user) : 0) + queryFriendInAppReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryFriendInAppReq queryFriendInAppReq) throws IOException {
            if (queryFriendInAppReq.user != null) {
                UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, queryFriendInAppReq.user);
            }
            protoWriter.writeBytes(queryFriendInAppReq.unknownFields());
        }

        @Override
        public QueryFriendInAppReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A value of -1 from nextTag marks the end of this message, after which endMessage
                // closes it with the token from beginMessage.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    // Unrecognised tags are kept as unknown fields
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Keeping the raw value means encode's writeBytes re-emits it, so bytes from
                    // fields this class does not know survive a round trip.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, each decoded UserInfo replaces the earlier
                    // one, so the last one wins.
                    builder.user(UserInfo.ADAPTER.decode(protoReader));
                }
            }
        }

        public QueryFriendInAppReq redact(QueryFriendInAppReq queryFriendInAppReq) {
            Builder newBuilder = queryFriendInAppReq.newBuilder();
            // The nested user is redacted through its own adapter; a null user stays null.
            if (newBuilder.user != null) {
                newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final UserInfo user;

    public QueryFriendInAppReq(UserInfo userInfo) {
        this(userInfo, ByteString.EMPTY);
    }

    public QueryFriendInAppReq(UserInfo userInfo, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFriendInAppReq)) {
            return false;
        }
        QueryFriendInAppReq queryFriendInAppReq = (QueryFriendInAppReq) obj;
        // Unknown-field bytes are part of equality, so two requests with the same user but
        // different unknown bytes compare unequal.
        return equals(unknownFields(), queryFriendInAppReq.unknownFields()) && equals(this.user, queryFriendInAppReq.user);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // true hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownHash = unknownFields().hashCode() * 37;
        UserInfo userInfo = this.user;
        // For unknown-field hash U and user hash H the result is U*37 + H; a null user adds 0.
        int hashCode = unknownHash + (userInfo != null ? userInfo.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.user != null) {
            sb.append(", user=");
            sb.append(this.user);
        }
        // The leading ", " of the first part is swapped for the prefix; with no user, the empty
        // builder becomes QueryFriendInAppReq{}.
        StringBuilder replace = sb.replace(0, 2, "QueryFriendInAppReq{");
        replace.append('}');
        return replace.toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = this.user;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder {
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        @Override
        public QueryFriendInAppReq build() {
            return new QueryFriendInAppReq(this.user, buildUnknownFields());
        }
    }
}
