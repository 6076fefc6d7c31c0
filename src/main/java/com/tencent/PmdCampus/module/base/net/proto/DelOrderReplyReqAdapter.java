/*
 * Encodes and decodes DelOrderReplyReq in the protobuf wire format. It writes order under tag 1
 * and reply under tag 2, and each nested message is handled by its own adapter. Decoding fills a
 * DelOrderReplyReq.Builder tag by tag and keeps unrecognised tags as unknown fields, which
 * encoding later writes back as raw bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Raw ProtoAdapter subclass: the Object overloads cast and forward to the typed methods, so a
 * value of any other type fails with ClassCastException.
 */
final class DelOrderReplyReqAdapter extends ProtoAdapter {
    DelOrderReplyReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (DelOrderReplyReq) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((DelOrderReplyReq) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((DelOrderReplyReq) value);
    }

    /**
     * Must equal the number of bytes encode() writes: null fields cost nothing, and unknown-field
     * bytes are counted as they stand.
     */
    public int encodedSize(DelOrderReplyReq value) {
        return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(2, value.reply) : 0) + value.unknownFields().size();
    }

    /**
     * Writes tag 1 before tag 2, then the raw unknown-field bytes.
     */
    public void encode(ProtoWriter writer, DelOrderReplyReq value) throws IOException {
        if(value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 1, value.order);
        }

        if(value.reply != null) {
            Reply.ADAPTER.encodeWithTag(writer, 2, value.reply);
        }

        writer.writeBytes(value.unknownFields());
    }

    public DelOrderReplyReq decode(ProtoReader reader) throws IOException {
        DelOrderReplyReq.Builder builder = new DelOrderReplyReq.Builder();
        // The token ties endMessage to this message's bounds, and nextTag returns -1 once those
        // bounds are reached.
        long token = reader.beginMessage();

        while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            switch(tag) {
                case 1:
                    builder.order(Order.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.reply(Reply.ADAPTER.decode(reader));
                    break;
                // Any tag other than 1 or 2 is read raw according to its wire type and kept for
                // re-encoding.
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }

    /**
     * Returns a copy in which both nested messages are redacted through their adapters and the
     * unknown fields are stripped; the input message stays unchanged.
     */
    public DelOrderReplyReq redact(DelOrderReplyReq value) {
        DelOrderReplyReq.Builder builder = value.newBuilder();
        if(builder.order != null) {
            builder.order = Order.ADAPTER.redact(builder.order);
        }

        if(builder.reply != null) {
            builder.reply = Reply.ADAPTER.redact(builder.reply);
        }

        builder.clearUnknownFields();
        return builder.build();
    }
}
