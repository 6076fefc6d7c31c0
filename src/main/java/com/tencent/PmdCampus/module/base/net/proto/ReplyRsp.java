/*
 * Carries one optional Reply message as protobuf field 1 and converts it to and from wire bytes
 * through ADAPTER. Decoding fills a Builder tag by tag and then builds an immutable instance.
 * Encoding and size calculation skip a null reply and append any unrecognised fields kept from an
 * earlier decode, so unknown data survives a decode-then-encode round trip.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ReplyRsp extends Message<ReplyRsp, ReplyRsp.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<ReplyRsp> ADAPTER = new ProtoAdapter<ReplyRsp>(FieldEncoding.LENGTH_DELIMITED, ReplyRsp.class) {
        @Override
        public int encodedSize(ReplyRsp value) {
            // The size must match exactly what encode writes: the tagged reply (key, length
            // prefix, body) when present, plus the stored unknown-field bytes.
            return (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(1, value.reply) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReplyRsp value) throws IOException {
            if (value.reply != null) Reply.ADAPTER.encodeWithTag(writer, 1, value.reply);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReplyRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A second tag 1 replaces
            // the earlier reply rather than merging with it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.reply(Reply.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so that encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage has to be handed back here to close this
            // length-delimited scope before the builder is finished.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ReplyRsp redact(ReplyRsp value) {
            Builder builder = value.newBuilder();
            // The nested reply is redacted by its own adapter, and unknown fields are dropped
            // because their contents cannot be inspected.
            if (builder.reply != null) builder.reply = Reply.ADAPTER.redact(builder.reply);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Reply reply;

    public ReplyRsp(Reply reply) {
        this(reply, ByteString.EMPTY);
    }

    public ReplyRsp(Reply reply, ByteString unknownFields) {
        super(unknownFields);
        this.reply = reply;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reply = reply;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReplyRsp)) return false;
        ReplyRsp o = (ReplyRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(reply, o.reply);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet", so a hash that truly works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reply != null ? reply.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reply != null) builder.append(", reply=").append(reply);
        // Each present field adds a leading ", ", and replacing the first two characters with the
        // class prefix gives, for example, "ReplyRsp{reply=X}". With no reply the buffer is empty,
        // replace clamps its end to 0, and the result is "ReplyRsp{}".
        return builder.replace(0, 2, "ReplyRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReplyRsp, Builder> {
        public Reply reply;

        public Builder reply(Reply reply) {
            this.reply = reply;
            return this;
        }

        @Override
        public ReplyRsp build() {
            return new ReplyRsp(reply, buildUnknownFields());
        }
    }
}
