/*
 * Wraps a single nested AidMsg as a Wire protobuf request message and keeps any unrecognised wire
 * fields alongside it. Messages are made through the nested Builder, and SendMsgReqAdapter writes
 * the AidMsg as field 1 using AidMsg's own codec.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class SendMsgReq extends Message<SendMsgReq, SendMsgReq.Builder> {
    public static final ProtoAdapter<SendMsgReq> ADAPTER = new SendMsgReqAdapter(FieldEncoding.LENGTH_DELIMITED, SendMsgReq.class);

    private static final long serialVersionUID = 0L;

    /**
     * May be null; the adapter then writes no field 1, and encodedSize counts only the unknown
     * fields.
     */
    public final AidMsg msg;

    public SendMsgReq(AidMsg msg) {
        this(msg, ByteString.EMPTY);
    }

    public SendMsgReq(AidMsg msg, ByteString unknownFields) {
        super(unknownFields);
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg = this.msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof SendMsgReq)) {
            return false;
        }
        SendMsgReq o = (SendMsgReq) other;
        // Equality relies on AidMsg's equals for the nested message and also requires the same
        // unknown field bytes.
        return equals(unknownFields(), o.unknownFields())
                && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(msg != null) {
            builder.append(", msg=").append(msg);
        }
        // With msg null the result is SendMsgReq{}, because replace on an empty builder just
        // inserts the prefix.
        return builder.replace(0, 2, "SendMsgReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SendMsgReq, Builder> {
        public AidMsg msg;

        public Builder msg(AidMsg msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public SendMsgReq build() {
            // Takes the unknown fields gathered on the builder, including those decoded from
            // unrecognised tags.
            return new SendMsgReq(msg, buildUnknownFields());
        }
    }
}
