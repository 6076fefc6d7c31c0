/*
 * Converts the field-less chat order request to and from wire bytes. decode keeps each tag it
 * reads as an unknown field, and encode writes those saved bytes back. The Object-typed overrides
 * only cast their argument and forward to the typed methods.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryChatOrderReqAdapter extends ProtoAdapter {

    QueryChatOrderReqAdapter(FieldEncoding fieldencoding, Class class1) {
        super(fieldencoding, class1);
    }

    public void encode(ProtoWriter protowriter, Object obj) throws IOException {
        encode(protowriter, (QueryChatOrderReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryChatOrderReq) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryChatOrderReq) obj);
    }

    public int encodedSize(QueryChatOrderReq querychatorderreq) {
        // The encoded size is just the stored unknown bytes, which are the same bytes encode
        // writes.
        return querychatorderreq.unknownFields().size();
    }

    public void encode(ProtoWriter protowriter, QueryChatOrderReq querychatorderreq) throws IOException {
        protowriter.writeBytes(querychatorderreq.unknownFields());
    }

    public QueryChatOrderReq decode(ProtoReader protoreader) throws IOException {
        QueryChatOrderReq.Builder querychatorderreqbuilder = new QueryChatOrderReq.Builder();
        long token = protoreader.beginMessage();
        do {
            int tag = protoreader.nextTag();
            // A tag of -1 signals that this message's bytes have all been read.
            if (tag == -1) {
                break;
            }
            FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
            // Every tag is undeclared for this type, so each is read by the raw adapter for its
            // wire encoding and saved rather than skipped.
            querychatorderreqbuilder.addUnknownField(tag, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
        } while (true);
        protoreader.endMessage(token);
        return querychatorderreqbuilder.build();
    }

    public QueryChatOrderReq redact(QueryChatOrderReq querychatorderreq) {
        QueryChatOrderReq.Builder querychatorderreqbuilder = querychatorderreq.newBuilder();
        // Clearing the unknown fields leaves nothing behind, so a redacted request is always
        // empty.
        querychatorderreqbuilder.clearUnknownFields();
        return querychatorderreqbuilder.build();
    }
}
