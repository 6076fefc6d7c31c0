/*
 * Defines an immutable protobuf message with two optional nested fields, an Order at tag 1 and a
 * Reply at tag 2, together with the Wire adapter that sizes, writes, reads and redacts it.
 * Decoding fills a Builder tag by tag and ends with build(), which hands the fields and the
 * collected unknown fields to the three-argument constructor. newBuilder() goes the other way, so
 * a caller can copy an instance, change a field and build again. The adapter's encode and
 * encodedSize have to visit the same fields under the same conditions, or the length prefix
 * written for an enclosing message will not match the bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryOrderReplyReq extends Message {
    /**
     * Length-delimited, so the message is framed as a byte run with a length prefix when nested.
     * Tags 1 and 2 used below are the wire contract and must match the peer's schema.
     */
    public static final ProtoAdapter<QueryOrderReplyReq> ADAPTER = new ProtoAdapter<QueryOrderReplyReq>(FieldEncoding.LENGTH_DELIMITED, QueryOrderReplyReq.class) {
        public int encodedSize(QueryOrderReplyReq value) {
            // Null fields add nothing, mirroring encode. Unknown fields count at their raw byte
            // length because encode copies them out unchanged.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(2, value.reply) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryOrderReplyReq value) throws IOException {
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            if (value.reply != null) {
                Reply.ADAPTER.encodeWithTag(writer, 2, value.reply);
            }
            // Unknown fields go after the known ones, so fields from a newer schema survive a
            // decode and re-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public QueryOrderReplyReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes, not the end of the whole input.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If tag 1 appears twice, the later value overwrites the earlier one, so
                        // the last one read wins.
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.reply(Reply.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags this class does not know are read with their raw encoding and kept
                        // rather than skipped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        // Builds a copy where each nested message is redacted by its own adapter and all unknown
        // fields are dropped, since their contents cannot be inspected.
        public QueryOrderReplyReq redact(QueryOrderReplyReq value) {
            Builder builder = value.newBuilder();
            if (builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }
            if (builder.reply != null) {
                builder.reply = Reply.ADAPTER.redact(builder.reply);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final Order order;
    public final Reply reply;

    public QueryOrderReplyReq(Order order, Reply reply) {
        this(order, reply, ByteString.EMPTY);
    }

    public QueryOrderReplyReq(Order order, Reply reply, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.reply = reply;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.reply = this.reply;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryOrderReplyReq)) {
            return false;
        }
        QueryOrderReplyReq o = (QueryOrderReplyReq) other;
        if (equals(unknownFields(), o.unknownFields()) && equals(this.order, o.order) && equals(this.reply, o.reply)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose real hash is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.order != null) {
            hashCode = this.order.hashCode();
        } else {
            hashCode = 0;
        }
        // With unknown-field hash U, order hash A and reply hash B, the result is (U*37 + A)*37 +
        // B, that is U*1369 + A*37 + B. A null field adds 0.
        hashCode = (hashCode + hashCode2) * 37;
        if (this.reply != null) {
            hashCode2 = this.reply.hashCode();
        } else {
            hashCode2 = 0;
        }
        result = hashCode + hashCode2;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        if (this.reply != null) {
            builder.append(", reply=").append(this.reply);
        }
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) turns the
        // first of those into the class prefix. An order-only message prints
        // QueryOrderReplyReq{order=...}, and with no fields set the empty builder yields
        // QueryOrderReplyReq{}.
        return builder.replace(0, 2, "QueryOrderReplyReq{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Its fields are public so redact can
     * rewrite them directly before build().
     */
    public static final class Builder extends Message.Builder {
        public Order order;
        public Reply reply;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder reply(Reply reply) {
            this.reply = reply;
            return this;
        }

        public QueryOrderReplyReq build() {
            return new QueryOrderReplyReq(this.order, this.reply, buildUnknownFields());
        }
    }
}
