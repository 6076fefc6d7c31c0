/*
 * Encodes and decodes FeedbackRsp, which has no known tags: encoding writes back the stored
 * unknown-field bytes, and decoding keeps every field it reads as an unknown field.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class FeedbackRspAdapter extends ProtoAdapter {
    FeedbackRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    // Raw adapter entry points delegate to the typed versions below.
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (FeedbackRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((FeedbackRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((FeedbackRsp) obj);
    }

    public void encode(ProtoWriter protoWriter, FeedbackRsp feedbackRsp) throws IOException {
        // With no known fields, a message without unknown fields encodes to zero bytes, and
        // encodedSize returns 0 for it.
        protoWriter.writeBytes(feedbackRsp.unknownFields());
    }

    public int encodedSize(FeedbackRsp feedbackRsp) {
        return feedbackRsp.unknownFields().size();
    }

    public FeedbackRsp decode(ProtoReader protoReader) throws IOException {
        FeedbackRsp.Builder builder = new FeedbackRsp.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
            // Every tag goes to the unknown fields, read with the raw adapter that matches its
            // wire encoding so it can be written back unchanged.
            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
        }
    }

    public FeedbackRsp redact(FeedbackRsp feedbackRsp) {
        FeedbackRsp.Builder newBuilder = feedbackRsp.newBuilder();
        // Clearing the unknown fields leaves nothing, so redact always returns a message with no
        // content.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
