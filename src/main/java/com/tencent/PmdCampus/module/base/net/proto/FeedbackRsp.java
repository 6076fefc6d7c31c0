/*
 * Protobuf message with no declared fields, so its whole content is the unknown-field bytes that
 * were decoded or passed to the constructor, and equality, hashing and newBuilder all work on
 * those bytes alone.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class FeedbackRsp extends Message<FeedbackRsp, FeedbackRsp.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<FeedbackRsp> ADAPTER = new FeedbackRspAdapter(FieldEncoding.LENGTH_DELIMITED, FeedbackRsp.class);

    public FeedbackRsp() {
        this(ByteString.EMPTY);
    }

    public FeedbackRsp(ByteString byteString) {
        super(byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        return obj instanceof FeedbackRsp && unknownFields().equals(((FeedbackRsp) obj).unknownFields());
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        // The StringBuilder is empty, so replace just inserts "FeedbackRsp{" and the result is
        // always "FeedbackRsp{}", whatever unknown fields the message holds.
        return new StringBuilder().replace(0, 2, "FeedbackRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedbackRsp, Builder> {
        public FeedbackRsp build() {
            return new FeedbackRsp(buildUnknownFields());
        }
    }
}
