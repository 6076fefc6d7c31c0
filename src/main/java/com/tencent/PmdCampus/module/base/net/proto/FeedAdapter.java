/*
 * Converts Feed messages to and from protobuf wire format, mapping user, ctm, type, body and
 * source to tags 1 through 5 as an embedded message, int64, int32, bytes and string. encode and
 * encodedSize must walk the same fields so the declared length matches the bytes written. decode
 * rebuilds a message through Feed.Builder, and redact produces a copy with nested user data
 * redacted and unknown fields removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class FeedAdapter extends ProtoAdapter {
    FeedAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    // Raw adapter entry points delegate to the typed versions below.
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (Feed) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((Feed) obj);
    }

    public Object redact(Object obj) {
        return redact((Feed) obj);
    }

    public void encode(ProtoWriter protoWriter, Feed feed) throws IOException {
        // Null fields are skipped entirely, so an unset field produces no bytes and decodes back
        // as null.
        if (feed.user != null) {
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, feed.user);
        }
        if (feed.ctm != null) {
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, feed.ctm);
        }
        if (feed.type != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, feed.type);
        }
        if (feed.body != null) {
            ProtoAdapter.BYTES.encodeWithTag(protoWriter, 4, feed.body);
        }
        if (feed.source != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, feed.source);
        }
        // Unknown fields go last as the raw bytes captured during decoding, keeping tags this
        // class does not know when a decoded message is re-encoded.
        protoWriter.writeBytes(feed.unknownFields());
    }

    public int encodedSize(Feed feed) {
        int size;
        int sourceSize = 0;
        if (feed.user != null) {
            size = UserInfo.ADAPTER.encodedSizeWithTag(1, feed.user);
        } else {
            size = 0;
        }
        if (feed.ctm != null) {
            size += ProtoAdapter.INT64.encodedSizeWithTag(2, feed.ctm);
        }
        if (feed.type != null) {
            size += ProtoAdapter.INT32.encodedSizeWithTag(3, feed.type);
        }
        if (feed.body != null) {
            size += ProtoAdapter.BYTES.encodedSizeWithTag(4, feed.body);
        }
        if (feed.source != null) {
            sourceSize = ProtoAdapter.STRING.encodedSizeWithTag(5, feed.source);
        }
        // Same null checks as encode; the unknown-field bytes are added by length because encode
        // writes them unchanged.
        return (sourceSize + size) + feed.unknownFields().size();
    }

    public Feed decode(ProtoReader protoReader) throws IOException {
        Feed.Builder builder = new Feed.Builder();
        // beginMessage returns a token that endMessage needs to close this nested message once
        // nextTag reports -1 for its end.
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
            FieldEncoding peekFieldEncoding;
            switch (nextTag) {
                case 1:
                    // A repeated tag replaces the earlier value through the setter; for user, a
                    // later embedded message replaces the earlier one rather than merging with it.
                    builder.user(UserInfo.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    builder.ctm(ProtoAdapter.INT64.decode(protoReader));
                    break;
                case 3:
                    builder.type(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 4:
                    builder.body(ProtoAdapter.BYTES.decode(protoReader));
                    break;
                case 5:
                    builder.source(ProtoAdapter.STRING.decode(protoReader));
                    break;
                default:
                    // Tags outside 1 to 5 are read with the raw adapter for their wire encoding
                    // and kept on the builder, so they survive into unknownFields.
                    peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    public Feed redact(Feed feed) {
        // Only user is passed through a redacting adapter; ctm, type, body and source are kept as
        // they are.
        Feed.Builder newBuilder = feed.newBuilder();
        if (newBuilder.user != null) {
            newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
