/*
 * Converts QueryFeedReq to and from protobuf wire format, with the Feed as nested field 1 and
 * every other field number kept as unknown bytes. The Object overloads cast and forward to the
 * typed methods. encodedSize follows the same null rule as encode, so the computed length matches
 * the bytes written.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryFeedReqAdapter extends ProtoAdapter {
    QueryFeedReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (QueryFeedReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryFeedReq) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryFeedReq) obj);
    }

    public int encodedSize(QueryFeedReq queryFeedReq) {
        // A null Feed adds no bytes, so a request with no Feed and no unknown fields encodes to
        // zero bytes.
        return (queryFeedReq.feed != null ? Feed.ADAPTER.encodedSizeWithTag(1, queryFeedReq.feed) : 0) + queryFeedReq.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, QueryFeedReq queryFeedReq) throws IOException {
        if (queryFeedReq.feed != null) {
            Feed.ADAPTER.encodeWithTag(protoWriter, 1, queryFeedReq.feed);
        }
        protoWriter.writeBytes(queryFeedReq.unknownFields());
    }

    public QueryFeedReq decode(ProtoReader protoReader) throws IOException {
        QueryFeedReq.Builder queryFeedReqBuilder = new QueryFeedReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                // The reader returns -1 once this message's bytes are used up.
                break;
            } else if (nextTag != 1) {
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                queryFeedReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            } else {
                // A second field 1 replaces the first Feed instead of merging with it.
                queryFeedReqBuilder.feed(Feed.ADAPTER.decode(protoReader));
            }
        }
        protoReader.endMessage(beginMessage);
        return queryFeedReqBuilder.build();
    }

    public QueryFeedReq redact(QueryFeedReq queryFeedReq) {
        QueryFeedReq.Builder newBuilder = queryFeedReq.newBuilder();
        if (newBuilder.feed != null) {
            // Only a present Feed is redacted. Unknown fields are cleared next, leaving at most
            // field 1.
            newBuilder.feed = Feed.ADAPTER.redact(newBuilder.feed);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
