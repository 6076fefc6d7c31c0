/*
 * Converts FollowOrderFeed to and from protobuf wire bytes. order goes out as field 1 through
 * Order's own adapter and desc as string field 2, each only when non-null, followed by the
 * preserved unknown-field bytes. encodedSize must add up exactly the bytes encode writes, so the
 * two change together. decode fills a Builder tag by tag, and redact builds a stripped copy.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class FollowOrderFeedAdapter
        extends ProtoAdapter<FollowOrderFeed> {
    FollowOrderFeedAdapter(FieldEncoding fieldEncoding, Class<FollowOrderFeed> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, FollowOrderFeed value)
            throws IOException {
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 1, value.order);
        }
        if (value.desc != null) {
            STRING.encodeWithTag(writer, 2, value.desc);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FollowOrderFeed value) {
        return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) +
                (value.desc != null ? STRING.encodedSizeWithTag(2, value.desc) : 0) + value.unknownFields().size();
    }


    @Override
    public FollowOrderFeed decode(ProtoReader reader)
            throws IOException {
        FollowOrderFeed.Builder builder = new FollowOrderFeed.Builder();
        // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of this
        // message rather than at the end of the whole input.
        long token = reader.beginMessage();
        int nextTag;
        while ((nextTag = reader.nextTag()) != -1) {
            FieldEncoding fieldEncoding;
            switch (nextTag) {
                case 1:
                    // If tag 1 or 2 appears twice, the later value replaces the earlier one
                    // through the setter instead of merging with it.
                    builder.order(Order.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.desc(STRING.decode(reader));
                    break;
                default:
                    // Unrecognized tags are read raw in their own wire encoding and kept, so
                    // re-encoding the result writes them back unchanged.
                    fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(nextTag, fieldEncoding, value);
            }
        }
        reader.endMessage(token);
        return builder.build();
    }


    @Override
    public FollowOrderFeed redact(FollowOrderFeed value) {
        // order is redacted through its own adapter and unknown fields are dropped, while desc is
        // copied as is.
        FollowOrderFeed.Builder builder = value.newBuilder();
        if (builder.order != null) {
            builder.order = Order.ADAPTER.redact(builder.order);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
