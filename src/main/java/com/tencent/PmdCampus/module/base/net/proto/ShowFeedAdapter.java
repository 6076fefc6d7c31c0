/*
 * Serializes ShowFeed messages in the protobuf wire format through the Wire library, handing the
 * embedded Show to Show.ADAPTER. encodedSize and encode must agree byte for byte. decode rebuilds
 * a message from tags through ShowFeed.Builder. redact produces a copy with the Show redacted and
 * the unknown fields removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Raw adapter: the Object overloads cast to ShowFeed and forward to the typed overloads, so a
 * non-ShowFeed argument throws ClassCastException.
 */
final class ShowFeedAdapter extends ProtoAdapter {
    ShowFeedAdapter(final FieldEncoding encoding, final Class type) {
        super(encoding, type);
    }

    public void encode(final ProtoWriter writer, final Object value) throws IOException {
        this.encode(writer, (ShowFeed) value);
    }

    public int encodedSize(final Object value) {
        return this.encodedSize((ShowFeed) value);
    }

    public Object redact(final Object value) {
        return this.redact((ShowFeed) value);
    }

    /**
     * Sums tag plus payload for each present field, plus the raw unknown bytes. For show, the
     * payload size comes from Show.ADAPTER and includes that message's length prefix.
     */
    public int encodedSize(final ShowFeed value) {
        int result = 0;
        result += ((value.show != null) ? Show.ADAPTER.encodedSizeWithTag(1, value.show) : 0);
        result += ((value.desc != null) ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc) : 0);
        result += value.unknownFields().size();
        return result;
    }

    public void encode(final ProtoWriter writer, final ShowFeed value) throws IOException {
        if (value.show != null) {
            Show.ADAPTER.encodeWithTag(writer, 1, value.show);
        }
        if (value.desc != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
        }
        // Unknown fields are appended after both known fields.
        writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag() returns -1, and if tag 1 or 2 repeats, the last value wins. Any
     * other tag is stored as an unknown field so that encode can write it back.
     */
    public ShowFeed decode(final ProtoReader reader) throws IOException {
        final ShowFeed.Builder builder = new ShowFeed.Builder();
        final long token = reader.beginMessage();
    loop:
        while (true) {
            final int tag = reader.nextTag();
            switch (tag) {
                case -1:
                    break loop;
                case 1: {
                    builder.show(Show.ADAPTER.decode(reader));
                    continue;
                }
                case 2: {
                    builder.desc(ProtoAdapter.STRING.decode(reader));
                    continue;
                }
                default: {
                    // Keep fields this version does not know about
                    final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    final Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                    continue;
                }
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    /**
     * Keeps desc as it is and redacts only the embedded Show. Unknown fields are discarded.
     */
    public ShowFeed redact(final ShowFeed value) {
        final ShowFeed.Builder builder = value.newBuilder();
        if (builder.show != null) {
            builder.show = Show.ADAPTER.redact(builder.show);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
