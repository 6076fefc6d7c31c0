/*
 * Wire ProtoAdapter that converts QueryReplyReq to and from protobuf bytes. encodedSize and encode
 * walk the three nested fields in tag order 1, 2, 3, skip any that are null, hand each to that
 * type's own ADAPTER, and then append the raw unknown-field bytes. decode fills a
 * QueryReplyReq.Builder tag by tag until the reader reports the end. redact starts from newBuilder
 * and returns a copy with the nested messages redacted and the unknown fields dropped. The untyped
 * overrides only cast and forward to the typed overloads.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryReplyReqAdapter extends ProtoAdapter {
    QueryReplyReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * The cast throws ClassCastException if the value is not a QueryReplyReq.
     */
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (QueryReplyReq) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((QueryReplyReq) value);
    }

    public Object redact(Object value) {
        return redact((QueryReplyReq) value);
    }

    /**
     * The total is the tagged size of each present field plus the unknown-field byte count. This
     * matches exactly what encode writes, so a length prefix computed from it fits the bytes that
     * follow.
     */
    public int encodedSize(QueryReplyReq value) {
        int replySize;
        int showSize = 0;
        if (value.reply != null) {
            replySize = Reply.ADAPTER.encodedSizeWithTag(1, value.reply);
        } else {
            replySize = 0;
        }
        if (value.show != null) {
            showSize = Show.ADAPTER.encodedSizeWithTag(2, value.show);
        }
        return showSize + (replySize + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(3, value.order) : 0)) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryReplyReq value) throws IOException {
        if (value.reply != null) {
            Reply.ADAPTER.encodeWithTag(writer, 1, value.reply);
        }
        if (value.show != null) {
            Show.ADAPTER.encodeWithTag(writer, 2, value.show);
        }
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 3, value.order);
        }
        // Unknown fields are written back unchanged, after the known ones.
        writer.writeBytes(value.unknownFields());
    }

    public QueryReplyReq decode(ProtoReader reader) throws IOException {
        QueryReplyReq.Builder builder = new QueryReplyReq.Builder();
        // The token from beginMessage must be passed to endMessage after the loop so the reader
        // closes this message's scope.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // If tag 1 appears more than once, each later value replaces the earlier one
                    // in the builder; the same holds for tags 2 and 3.
                    builder.reply(Reply.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.show(Show.ADAPTER.decode(reader));
                    break;
                case 3:
                    builder.order(Order.ADAPTER.decode(reader));
                    break;
                default:
                    // Tags this message does not define are read with the raw adapter for their
                    // wire encoding and kept as unknown fields, not discarded.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public QueryReplyReq redact(QueryReplyReq value) {
        QueryReplyReq.Builder builder = value.newBuilder();
        if (builder.reply != null) {
            builder.reply = Reply.ADAPTER.redact(builder.reply);
        }
        if (builder.show != null) {
            builder.show = Show.ADAPTER.redact(builder.show);
        }
        if (builder.order != null) {
            builder.order = Order.ADAPTER.redact(builder.order);
        }
        // Unknown fields are dropped entirely, so the redacted copy carries only the three known
        // fields.
        builder.clearUnknownFields();
        return builder.build();
    }
}
