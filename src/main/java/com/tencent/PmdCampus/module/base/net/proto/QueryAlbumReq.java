/*
 * Models a request pairing a UserInfo (tag 2) with an integer start value (tag 1), both optional
 * and null when absent. ADAPTER encodes user before start, and encodedSize adds them in the same
 * order. Decode reads by tag through a switch, so either order on the wire yields the same fields.
 * Unknown tags are kept and written after the known fields. newBuilder copies both fields and the
 * unknown bytes into a Builder, and redact applies UserInfo's redaction while leaving start
 * intact.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryAlbumReq extends Message<QueryAlbumReq, QueryAlbumReq.Builder> {
    public static final ProtoAdapter<QueryAlbumReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryAlbumReq.class) {

        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryAlbumReq) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryAlbumReq) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryAlbumReq) obj);
        }

        // Adds each present field's tag and payload size, then the unknown bytes. For example,
        // start 5 with no user costs 2 bytes, one tag byte and one varint byte, while start -1
        // costs 11 because a negative int32 is written as a ten-byte varint.
        public int encodedSize(QueryAlbumReq queryAlbumReq) {
            int size = 0;
            if (queryAlbumReq.user != null) {
                size = UserInfo.ADAPTER.encodedSizeWithTag(2, queryAlbumReq.user);
            }
            if (queryAlbumReq.start != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, queryAlbumReq.start);
            }
            return size + queryAlbumReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryAlbumReq queryAlbumReq) throws IOException {
            // Writes tag 2 before tag 1; the wire order does not follow tag numbers, and decoders
            // that dispatch by tag, like the one below, accept that.
            if (queryAlbumReq.user != null) {
                UserInfo.ADAPTER.encodeWithTag(protoWriter, 2, queryAlbumReq.user);
            }
            if (queryAlbumReq.start != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, queryAlbumReq.start);
            }
            protoWriter.writeBytes(queryAlbumReq.unknownFields());
        }

        public QueryAlbumReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A -1 tag means the message's bytes are used up; endMessage must pair with the
                // beginMessage above before the builder is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding;
                switch (nextTag) {
                    case 1:
                        builder.start(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 2:
                        builder.user(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    default:
                        peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        // The nested UserInfo is redacted through its adapter and unknown fields are dropped;
        // start is copied unchanged.
        public QueryAlbumReq redact(QueryAlbumReq queryAlbumReq) {
            Builder newBuilder = queryAlbumReq.newBuilder();
            if (newBuilder.user != null) {
                newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    /**
     * Neither build nor decode applies DEFAULT_START, so an absent start remains null.
     */
    public static final Integer DEFAULT_START = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final UserInfo user;
    public final Integer start;

    public QueryAlbumReq(UserInfo user, Integer start) {
        this(user, start, ByteString.EMPTY);
    }

    public QueryAlbumReq(UserInfo user, Integer start, ByteString byteString) {
        super(byteString);
        this.user = user;
        this.start = start;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = this.user;
        builder.start = this.start;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryAlbumReq)) {
            return false;
        }
        QueryAlbumReq queryAlbumReq = (QueryAlbumReq) obj;
        // Null-tolerant comparison of unknown bytes, user and start, in that order, stopping at
        // the first mismatch.
        return equals(unknownFields(), queryAlbumReq.unknownFields()) && equals(this.user, queryAlbumReq.user) && equals(this.start, queryAlbumReq.start);
    }

    /**
     * The hash is 37 times (37 times the unknown-field hash plus the user hash) plus the start
     * hash, with null counted as 0. With equal unknown and user hashes, start 5 and start 6 differ
     * by exactly 1, since an Integer's hash is its value. The value is cached unless it works out
     * to 0.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.user != null) {
            hashCode = this.user.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode += hashCode2;
        if (this.start != null) {
            i = this.start.hashCode();
        }
        i += hashCode * 37;
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        if (this.start != null) {
            stringBuilder.append(", start=").append(this.start);
        }
        return stringBuilder.replace(0, 2, "QueryAlbumReq{").append('}').toString();
    }

    /**
     * Fields are public and setters only assign and return this; build passes the current values
     * plus any collected unknown fields to the three-argument constructor.
     */
    public static final class Builder extends Message.Builder<QueryAlbumReq, Builder> {
        public Integer start;
        public UserInfo user;

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public QueryAlbumReq build() {
            return new QueryAlbumReq(this.user, this.start, buildUnknownFields());
        }
    }
}
