/*
 * Encodes and decodes the field-less banner request. Every tag read from the wire is stored as an
 * unknown field, and encode writes those bytes back unchanged. The Object-typed overrides cast
 * their argument and forward to the typed methods below.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryBannerReqAdapter extends ProtoAdapter {

    QueryBannerReqAdapter(FieldEncoding fieldencoding, Class class1) {
        super(fieldencoding, class1);
    }

    public void encode(ProtoWriter protowriter, Object obj) throws IOException {
        encode(protowriter, (QueryBannerReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryBannerReq) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryBannerReq) obj);
    }

    public int encodedSize(QueryBannerReq querybannerreq) {
        // The size is just the stored unknown-field bytes, which matches exactly what encode
        // writes.
        return querybannerreq.unknownFields().size();
    }

    public void encode(ProtoWriter protowriter, QueryBannerReq querybannerreq) throws IOException {
        protowriter.writeBytes(querybannerreq.unknownFields());
    }

    public QueryBannerReq decode(ProtoReader protoreader) throws IOException {
        QueryBannerReq.Builder querybannerreqbuilder = new QueryBannerReq.Builder();
        long token = protoreader.beginMessage();
        do {
            int tag = protoreader.nextTag();
            // A tag of -1 marks the end of this message's bytes.
            if (tag == -1) {
                break;
            }
            FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
            // No tag is declared here, so each one, whatever its number, is decoded by its peeked
            // wire encoding and kept rather than discarded.
            querybannerreqbuilder.addUnknownField(tag, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
        } while (true);
        protoreader.endMessage(token);
        return querybannerreqbuilder.build();
    }

    public QueryBannerReq redact(QueryBannerReq querybannerreq) {
        QueryBannerReq.Builder querybannerreqbuilder = querybannerreq.newBuilder();
        // Clearing the unknown fields removes the only content, so a redacted request is empty.
        querybannerreqbuilder.clearUnknownFields();
        return querybannerreqbuilder.build();
    }
}
