package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire codec for FollowReq. Tags 1, 2 and 3 must match in encode, encodedSize and decode.
 */
final class FollowReqAdapter
        extends ProtoAdapter<FollowReq> {
    FollowReqAdapter(FieldEncoding fieldEncoding, Class<FollowReq> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, FollowReq value)
            throws IOException {
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 1, value.order);
        }
        if (value.info != null) {
            // asRepeated writes one tag-2 entry per element, in list order. An empty list writes
            // nothing.
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info);
        }
        if (value.ptime != null) {
            // INT64 is a plain varint, so a negative ptime takes ten bytes.
            INT64.encodeWithTag(writer, 3, value.ptime);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FollowReq value) {
        // Every part that encode writes must be counted here, including the unknown-field bytes
        // appended at the end.
        return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) +
                Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info) +
                (value.ptime != null ? INT64.encodedSizeWithTag(3, value.ptime) : 0) + value.unknownFields().size();
    }


    @Override
    public FollowReq decode(ProtoReader reader)
            throws IOException {
        FollowReq$Builder builder = new FollowReq$Builder();
        long token = reader.beginMessage();
        int nextTag;
        while ((nextTag = reader.nextTag()) != -1) {
            FieldEncoding fieldEncoding;
            switch (nextTag) {
                case 1:
                    builder.order((Order) Order.ADAPTER.decode(reader));
                    break;
                case 2:
                    // Each tag-2 entry is appended to the builder's list, so elements keep their
                    // wire order. This path does not go through checkElementsNotNull.
                    builder.info.add((Content) Content.ADAPTER.decode(reader));
                    break;
                case 3:
                    // If ptime appears more than once, the last value wins.
                    builder.ptime(INT64.decode(reader));
                    break;
                default:
                    // Unmapped tags are kept with their raw encoding so that re-encoding
                    // reproduces them.
                    fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(nextTag, fieldEncoding, value);
            }
        }
        reader.endMessage(token);
        return builder.build();
    }


    @Override
    public FollowReq redact(FollowReq value) {
        FollowReq$Builder builder = value.newBuilder();
        if (builder.order != null) {
            builder.order = ((Order) Order.ADAPTER.redact(builder.order));
        }
        // Each Content element is redacted in place in the builder's list. ptime is kept, and
        // unknown fields are then cleared.
        FollowReq.redactElements(builder.info, Content.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
