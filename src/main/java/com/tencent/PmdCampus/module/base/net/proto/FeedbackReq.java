package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Message with one repeated field of Content. The constructor stores an immutable copy, so later
 * changes to the builder's list do not reach it.
 */
public final class FeedbackReq extends Message {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter ADAPTER = new FeedbackReq$1(FieldEncoding.LENGTH_DELIMITED, FeedbackReq.class);
    public final List content;

    public FeedbackReq(List list) {
        this(list, ByteString.EMPTY);
    }

    public FeedbackReq(List list, ByteString byteString) {
        super(byteString);
        this.content = immutableCopyOf("content", list);
    }

    public FeedbackReq$Builder newBuilder() {
        FeedbackReq$Builder builder = new FeedbackReq$Builder();
        // The builder gets a mutable copy so it can add or redact elements without touching this
        // message.
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedbackReq)) {
            return false;
        }
        FeedbackReq feedbackReq = (FeedbackReq) obj;
        if (unknownFields().equals(feedbackReq.unknownFields()) && equals(this.content, feedbackReq.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The hash is cached like the other messages. It is the content hash plus 37 times the
        // unknown-fields hash.
        hashCode = (this.content != null ? this.content.hashCode() : 1) + (unknownFields().hashCode() * 37);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.content != null) {
            stringBuilder.append(", content=").append(this.content);
        }
        return stringBuilder.replace(0, 2, "FeedbackReq{").append('}').toString();
    }
}
