/*
 * Models a request that declares no fields: every tag read from the wire is kept as an unknown
 * field, and encode writes those bytes back out, so a decode followed by an encode returns the
 * input bytes. Size, equality and hash all depend only on the unknown-field bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryActReq extends Message<QueryActReq, QueryActReq.Builder> {
    public static final ProtoAdapter<QueryActReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryActReq.class) {

        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryActReq) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryActReq) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryActReq) obj);
        }

        public int encodedSize(QueryActReq queryActReq) {
            // With no declared fields, the encoded size is just the length of the retained unknown
            // bytes, which is zero for a request built with the no-argument constructor.
            return queryActReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryActReq queryActReq) throws IOException {
            protoWriter.writeBytes(queryActReq.unknownFields());
        }

        public QueryActReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // Every tag takes the unknown-field path; -1 ends the loop, and endMessage closes
                // the bracket opened by beginMessage.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public QueryActReq redact(QueryActReq queryActReq) {
            Builder newBuilder = queryActReq.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;

    public QueryActReq() {
        this(ByteString.EMPTY);
    }

    public QueryActReq(ByteString byteString) {
        super(byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        // Two requests are equal when their unknown bytes match, so any two requests built with no
        // unknown fields are equal.
        return obj instanceof QueryActReq && unknownFields().equals(((QueryActReq) obj).unknownFields());
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        // Replacing the first two characters of an empty builder only inserts the prefix, so this
        // yields "QueryActReq{}" every time.
        return new StringBuilder().replace(0, 2, "QueryActReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryActReq, Builder> {
        public QueryActReq build() {
            return new QueryActReq(buildUnknownFields());
        }
    }
}
