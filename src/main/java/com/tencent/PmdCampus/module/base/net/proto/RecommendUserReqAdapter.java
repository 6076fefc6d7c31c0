/*
 * Codec for the field-less RecommendUserReq: every tag read is stored as an unknown field, and
 * encoding writes those bytes back unchanged, so the encoded size is just their length. Redaction
 * returns an empty message, because the unknown bytes are all it holds.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RecommendUserReqAdapter extends ProtoAdapter {
    RecommendUserReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * The Object overloads cast and forward to the typed methods; a value of any other type fails
     * the cast.
     */
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (RecommendUserReq) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((RecommendUserReq) value);
    }

    public Object redact(Object value) {
        return redact((RecommendUserReq) value);
    }

    public int encodedSize(RecommendUserReq value) {
        return value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, RecommendUserReq value) throws IOException {
        writer.writeBytes(value.unknownFields());
    }

    public RecommendUserReq decode(ProtoReader reader) throws IOException {
        RecommendUserReq.Builder builder = new RecommendUserReq.Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Any tag other than the -1 end marker is kept raw, decoded by the adapter for its
            // wire type.
            if (tag != -1) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            } else {
                // Closing the message and building happen inside the loop, when the -1 end marker
                // is reached.
                reader.endMessage(token);
                return builder.build();
            }
        }
    }

    public RecommendUserReq redact(RecommendUserReq value) {
        RecommendUserReq.Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }
}
