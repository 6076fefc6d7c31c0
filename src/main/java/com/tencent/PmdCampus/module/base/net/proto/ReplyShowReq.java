/*
 * Pairs an optional Show (field 1) with an optional Reply (field 2) in one protobuf message, read
 * and written through ADAPTER. Both nested values are delegated to their own adapters, and absent
 * ones are simply left out of the bytes. Tags the decoder does not know are collected on the
 * Builder and written after the known fields, so they are kept when the message is re-encoded.
 * Instances are immutable, and changes go through newBuilder, which copies both fields and the
 * unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ReplyShowReq extends Message<ReplyShowReq, ReplyShowReq.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<ReplyShowReq> ADAPTER = new ProtoAdapter<ReplyShowReq>(FieldEncoding.LENGTH_DELIMITED, ReplyShowReq.class) {
        @Override
        public int encodedSize(ReplyShowReq value) {
            // This sums the same three parts that encode emits: the tag-1 show if present, the
            // tag-2 reply if present, and the raw unknown bytes. If either side changes, the other
            // must change with it, or length prefixes computed from this value will be wrong.
            return (value.show != null ? Show.ADAPTER.encodedSizeWithTag(1, value.show) : 0)
                    + (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(2, value.reply) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReplyShowReq value) throws IOException {
            // Known fields are written in tag order, show and then reply, followed by the
            // preserved unknown fields.
            if (value.show != null) Show.ADAPTER.encodeWithTag(writer, 1, value.show);
            if (value.reply != null) Reply.ADAPTER.encodeWithTag(writer, 2, value.reply);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReplyShowReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1. Fields may arrive in any order, and a
            // repeated tag overwrites the value read earlier.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.show(Show.ADAPTER.decode(reader)); break;
                    case 2: builder.reply(Reply.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag other than 1 or 2 is stored with its wire type, so it can be
                        // written back byte for byte.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ReplyShowReq redact(ReplyShowReq value) {
            // This copies the message, redacts each nested message that is present, and discards
            // the unknown fields. Null fields stay null.
            Builder builder = value.newBuilder();
            if (builder.show != null) builder.show = Show.ADAPTER.redact(builder.show);
            if (builder.reply != null) builder.reply = Reply.ADAPTER.redact(builder.reply);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Show show;

    public final Reply reply;

    public ReplyShowReq(Show show, Reply reply) {
        this(show, reply, ByteString.EMPTY);
    }

    public ReplyShowReq(Show show, Reply reply, ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
        this.reply = reply;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show = show;
        builder.reply = reply;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReplyShowReq)) return false;
        ReplyShowReq o = (ReplyShowReq) other;
        // Unknown fields take part in equality, so two messages with the same show and reply but
        // different extra bytes are not equal.
        return equals(unknownFields(), o.unknownFields())
                && equals(show, o.show)
                && equals(reply, o.reply);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and a null contributes 0. For example,
            // unknown hash u, show hash 2 and no reply give (u*37+2)*37.
            result = result * 37 + (show != null ? show.hashCode() : 0);
            result = result * 37 + (reply != null ? reply.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (show != null) builder.append(", show=").append(show);
        if (reply != null) builder.append(", reply=").append(reply);
        // With both fields set the buffer is ", show=S, reply=R", and replacing its first two
        // characters gives "ReplyShowReq{show=S, reply=R}".
        return builder.replace(0, 2, "ReplyShowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReplyShowReq, Builder> {
        public Show show;

        public Reply reply;

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public Builder reply(Reply reply) {
            this.reply = reply;
            return this;
        }

        @Override
        public ReplyShowReq build() {
            // build passes the collected unknown fields into the full constructor, so decoded
            // extras stay on the new instance.
            return new ReplyShowReq(show, reply, buildUnknownFields());
        }
    }
}
