/*
 * Holds one optional Reply as protobuf field 1 and maps it to and from bytes with ADAPTER. The
 * flow is the same as for the other messages here: decode reads tags into a Builder until the
 * message ends, build freezes the values, and encode writes the reply before any preserved unknown
 * bytes. A null reply produces no bytes for field 1 at all.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ReplyShowRsp extends Message<ReplyShowRsp, ReplyShowRsp.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<ReplyShowRsp> ADAPTER = new ProtoAdapter<ReplyShowRsp>(FieldEncoding.LENGTH_DELIMITED, ReplyShowRsp.class) {
        @Override
        public int encodedSize(ReplyShowRsp value) {
            // When reply is null and there are no unknown fields, the size is 0, and encode then
            // writes nothing.
            return (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(1, value.reply) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReplyShowRsp value) throws IOException {
            if (value.reply != null) Reply.ADAPTER.encodeWithTag(writer, 1, value.reply);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReplyShowRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops at -1, the end of this message. If tag 1 repeats, the last reply wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.reply(Reply.ADAPTER.decode(reader)); break;
                    default: {
                        // Foreign tags are decoded by wire type instead of being rejected, so a
                        // newer sender's extra fields do not break parsing.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage to finish this nested read and move the
            // reader past it.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ReplyShowRsp redact(ReplyShowRsp value) {
            Builder builder = value.newBuilder();
            // Only the nested reply can hold data to redact, and unknown fields are cleared
            // entirely.
            if (builder.reply != null) builder.reply = Reply.ADAPTER.redact(builder.reply);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    public final Reply reply;

    public ReplyShowRsp(Reply reply) {
        this(reply, ByteString.EMPTY);
    }

    public ReplyShowRsp(Reply reply, ByteString unknownFields) {
        super(unknownFields);
        this.reply = reply;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reply = reply;
        // The builder gets the same reply reference and a copy of the unknown fields, so an
        // unchanged build gives an instance equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReplyShowRsp)) return false;
        ReplyShowRsp o = (ReplyShowRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(reply, o.reply);
    }

    @Override
    public int hashCode() {
        // Because the message cannot change, the hash is computed once and stored in the inherited
        // field. A computed hash of 0 is never treated as cached.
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
        // The leading ", " of the first appended field is replaced by "ReplyShowRsp{", and an
        // absent reply gives "ReplyShowRsp{}".
        return builder.replace(0, 2, "ReplyShowRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReplyShowRsp, Builder> {
        public Reply reply;

        public Builder reply(Reply reply) {
            this.reply = reply;
            return this;
        }

        @Override
        public ReplyShowRsp build() {
            return new ReplyShowRsp(reply, buildUnknownFields());
        }
    }
}
