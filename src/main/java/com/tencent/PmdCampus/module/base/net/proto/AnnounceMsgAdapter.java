/*
 * Protobuf codec and redactor for AnnounceMsg that hands both nested fields to the GroupChat and
 * Content adapters. encode writes gchat under tag 1, then announce under tag 2, then the saved
 * unknown bytes. encodedSize adds the same three parts so that a length prefix written from it
 * matches what encode emits. decode reads tags until -1 and keeps the last value seen for each
 * known tag.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class AnnounceMsgAdapter extends ProtoAdapter {
    AnnounceMsgAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * Raw-typed bridges cast and pass the value on; a value of another type throws
     * ClassCastException.
     */
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (AnnounceMsg) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((AnnounceMsg) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((AnnounceMsg) value);
    }

    public int encodedSize(AnnounceMsg value) {
        int announceSize;
        // A null field adds nothing, so a message with both fields null and no unknown fields has
        // size 0.
        int encodedSizeWithTag = value.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, value.gchat) : 0;
        if (value.announce != null) {
            announceSize = Content.ADAPTER.encodedSizeWithTag(2, value.announce);
        } else {
            announceSize = 0;
        }
        return (encodedSizeWithTag + announceSize) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, AnnounceMsg value) throws IOException {
        if (value.gchat != null) {
            GroupChat.ADAPTER.encodeWithTag(writer, 1, value.gchat);
        }
        if (value.announce != null) {
            Content.ADAPTER.encodeWithTag(writer, 2, value.announce);
        }
        writer.writeBytes(value.unknownFields());
    }

    public AnnounceMsg decode(ProtoReader reader) throws IOException {
        AnnounceMsg.Builder builder = new AnnounceMsg.Builder();
        // beginMessage limits reading to this message's length so the nested decodes stop at its
        // end; endMessage takes the same token.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    builder.gchat(GroupChat.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.announce(Content.ADAPTER.decode(reader));
                    break;
                default:
                    // Keep fields this version does not know about
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    /**
     * Both fields are nested messages, so each is redacted by its own adapter. Unknown fields are
     * dropped, and a new message is returned while the input stays unchanged.
     */
    public AnnounceMsg redact(AnnounceMsg value) {
        AnnounceMsg.Builder builder = value.newBuilder();
        if (builder.gchat != null) {
            builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
        }
        if (builder.announce != null) {
            builder.announce = Content.ADAPTER.redact(builder.announce);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
