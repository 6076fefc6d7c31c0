package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Codec for QueryDefaultTagRsp. Field 1 is repeated Tag, and every other tag is kept as an unknown
 * field.
 */
final class QueryDefaultTagRspAdapter extends ProtoAdapter {
    QueryDefaultTagRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    /**
     * The Object overloads only cast and forward to the typed methods below.
     */
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (QueryDefaultTagRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryDefaultTagRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryDefaultTagRsp) obj);
    }

    public int encodedSize(QueryDefaultTagRsp queryDefaultTagRsp) {
        // Must equal the bytes encode writes: every tag at field 1, plus the raw unknown-field
        // bytes.
        return Tag.ADAPTER.asRepeated().encodedSizeWithTag(1, queryDefaultTagRsp.tags) + queryDefaultTagRsp.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, QueryDefaultTagRsp queryDefaultTagRsp) throws IOException {
        if (queryDefaultTagRsp.tags != null) {
            Tag.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryDefaultTagRsp.tags);
        }
        // Unknown fields go last, byte for byte as they were read.
        protoWriter.writeBytes(queryDefaultTagRsp.unknownFields());
    }

    public QueryDefaultTagRsp decode(ProtoReader protoReader) throws IOException {
        QueryDefaultTagRsp$Builder queryDefaultTagRspBuilder = new QueryDefaultTagRsp$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // -1 marks the end of this message's bytes.
            if (nextTag == -1) {
                break;
            } else if (nextTag != 1) {
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // The wire encoding is recorded with each unrecognized tag, so re-encoding keeps
                // it.
                queryDefaultTagRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            } else {
                // Each field-1 occurrence appends one Tag, so entries keep their wire order.
                queryDefaultTagRspBuilder.tags.add(Tag.ADAPTER.decode(protoReader));
            }
        }
        // Must receive the token beginMessage returned, closing this nested message.
        protoReader.endMessage(beginMessage);
        return queryDefaultTagRspBuilder.build();
    }

    public QueryDefaultTagRsp redact(QueryDefaultTagRsp queryDefaultTagRsp) {
        QueryDefaultTagRsp$Builder newBuilder = queryDefaultTagRsp.newBuilder();
        // Redacts each Tag in the builder's list, then drops all unknown fields.
        QueryDefaultTagRsp.redactElements(newBuilder.tags, Tag.ADAPTER);
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
