/*
 * Holds a request with one optional GroupChat under tag 1 and converts it to and from protobuf
 * bytes through the Wire-based ADAPTER. decode loops over tags into a Builder, leaves the loop at
 * the end of the message, closes the message and then builds. encode and encodedSize handle the
 * same single field plus the stored unknown-field bytes, so they have to stay in step. newBuilder
 * followed by Builder.build is the route to a changed copy of the immutable message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryGroupChatInfoReq extends Message {

    /**
     * The Object overrides cast and hand off to the typed overloads; a value of another class
     * fails with ClassCastException.
     */
    public static final ProtoAdapter<QueryGroupChatInfoReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryGroupChatInfoReq.class) {
        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryGroupChatInfoReq) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryGroupChatInfoReq) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryGroupChatInfoReq) obj);
        }

        public int encodedSize(QueryGroupChatInfoReq queryGroupChatInfoReq) {
            // A null gchat adds 0 bytes, just as encode then writes nothing for it; the stored
            // unknown-field bytes are added in both methods.
            return (queryGroupChatInfoReq.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, queryGroupChatInfoReq.gchat) : 0) + queryGroupChatInfoReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryGroupChatInfoReq queryGroupChatInfoReq) throws IOException {
            if (queryGroupChatInfoReq.gchat != null) {
                GroupChat.ADAPTER.encodeWithTag(protoWriter, 1, queryGroupChatInfoReq.gchat);
            }
            protoWriter.writeBytes(queryGroupChatInfoReq.unknownFields());
        }

        @Override
        public QueryGroupChatInfoReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // The loop has this one exit, after which endMessage is called with the token
                    // from beginMessage before the build.
                    break;
                } else if (nextTag != 1) {
                    // Unrecognised tags are kept as unknown fields
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The raw value is stored so that encode's writeBytes re-emits it, so
                    // unmodelled fields survive decoding and re-encoding.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // A repeated tag 1 replaces the earlier GroupChat, so the last one read wins.
                    builder.gchat(GroupChat.ADAPTER.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        public QueryGroupChatInfoReq redact(QueryGroupChatInfoReq queryGroupChatInfoReq) {
            Builder newBuilder = queryGroupChatInfoReq.newBuilder();
            // The nested group chat is redacted through its own adapter when present; null stays
            // null.
            if (newBuilder.gchat != null) {
                newBuilder.gchat = GroupChat.ADAPTER.redact(newBuilder.gchat);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final GroupChat gchat;

    public QueryGroupChatInfoReq(GroupChat groupChat) {
        this(groupChat, ByteString.EMPTY);
    }

    public QueryGroupChatInfoReq(GroupChat groupChat, ByteString byteString) {
        super(byteString);
        this.gchat = groupChat;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryGroupChatInfoReq)) {
            return false;
        }
        QueryGroupChatInfoReq queryGroupChatInfoReq = (QueryGroupChatInfoReq) obj;
        // Unknown-field bytes count toward equality, so the same gchat with different unknown
        // bytes is unequal.
        return equals(unknownFields(), queryGroupChatInfoReq.unknownFields()) && equals(this.gchat, queryGroupChatInfoReq.gchat);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // true hash of 0 is recomputed each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownHash = unknownFields().hashCode() * 37;
        GroupChat groupChat = this.gchat;
        // For unknown-field hash U and group chat hash G the result is U*37 + G; a null gchat adds
        // 0.
        int hashCode = unknownHash + (groupChat != null ? groupChat.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.gchat != null) {
            sb.append(", gchat=");
            sb.append(this.gchat);
        }
        // The first two characters, the leading ", ", become the prefix; with no gchat, the empty
        // builder yields QueryGroupChatInfoReq{}.
        StringBuilder replace = sb.replace(0, 2, "QueryGroupChatInfoReq{");
        replace.append('}');
        return replace.toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with the current gchat and unknown fields, so calling build without
        // changes gives an equal message.
        builder.gchat = this.gchat;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder {
        public GroupChat gchat;

        public Builder gchat(GroupChat groupChat) {
            this.gchat = groupChat;
            return this;
        }

        @Override
        public QueryGroupChatInfoReq build() {
            return new QueryGroupChatInfoReq(this.gchat, buildUnknownFields());
        }
    }
}
