package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for FeedbackReq, where content is field 1, written once per element.
 */
final class FeedbackReq$1 extends ProtoAdapter {
    FeedbackReq$1(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    // Raw adapter entry points delegate to the typed versions below.
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (FeedbackReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((FeedbackReq) obj);
    }

    public Object redact(Object obj) {
        return redact((FeedbackReq) obj);
    }

    public void encode(ProtoWriter protoWriter, FeedbackReq feedbackReq) throws IOException {
        if (feedbackReq.content != null) {
            // Each element is written as its own tag-1 record, so an empty list writes nothing.
            Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, feedbackReq.content);
        }
        protoWriter.writeBytes(feedbackReq.unknownFields());
    }

    public int encodedSize(FeedbackReq feedbackReq) {
        int i = 0;
        if (feedbackReq.content != null) {
            // This sums the size of every tag-1 record and must stay in step with encode.
            i = Content.ADAPTER.asRepeated().encodedSizeWithTag(1, feedbackReq.content);
        }
        return i + feedbackReq.unknownFields().size();
    }

    public FeedbackReq decode(ProtoReader protoReader) throws IOException {
        FeedbackReq$Builder builder = new FeedbackReq$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
            FieldEncoding peekFieldEncoding;
            switch (nextTag) {
                case 1:
                    // Each tag-1 record appends one element, so the list keeps wire order and
                    // duplicates. This relies on the builder starting with a mutable list.
                    builder.content.add(Content.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Unrecognised tags are kept raw with their encoding so they survive a round
                    // trip.
                    peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    public FeedbackReq redact(FeedbackReq feedbackReq) {
        FeedbackReq$Builder newBuilder = feedbackReq.newBuilder();
        // Each element is redacted in the builder's own copy, leaving the original message
        // unchanged, and then unknown fields are dropped.
        FeedbackReq.redactElements(newBuilder.content, Content.ADAPTER);
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
