/*
 * Protobuf request message with no declared fields: its whole content is whatever unknown bytes
 * were read, and newBuilder() and Builder.build() carry those bytes across. Equality and the hash
 * therefore depend only on those bytes, and encoding goes through ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RecommendUserReq extends Message<RecommendUserReq, RecommendUserReq.Builder> {
    public static final ProtoAdapter<RecommendUserReq> ADAPTER = new RecommendUserReqAdapter(FieldEncoding.LENGTH_DELIMITED, RecommendUserReq.class);
    private static final long serialVersionUID = 0L;

    public RecommendUserReq() {
        this(ByteString.EMPTY);
    }

    public RecommendUserReq(ByteString unknownFields) {
        super(unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof RecommendUserReq
                && unknownFields().equals(((RecommendUserReq) other).unknownFields()));
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended, so replacing the first two characters of the empty buffer simply
        // yields "RecommendUserReq{}".
        return builder.replace(0, 2, "RecommendUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecommendUserReq, Builder> {
        public RecommendUserReq build() {
            return new RecommendUserReq(buildUnknownFields());
        }
    }
}
