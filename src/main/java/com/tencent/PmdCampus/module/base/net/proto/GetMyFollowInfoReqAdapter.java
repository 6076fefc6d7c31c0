/*
 * Converts GetMyFollowInfoReq to and from protobuf bytes. decode walks the tags into a Builder,
 * and encode writes each non-null field under its tag, followed by the kept unknown bytes.
 * encodedSize adds up the same pieces, so a size reported for framing matches what encode writes.
 * redact returns a copy with the nested Order redacted and the unknown fields dropped. The class
 * extends the raw ProtoAdapter, so the Object overloads cast and forward to the typed versions.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetMyFollowInfoReqAdapter extends ProtoAdapter {
    GetMyFollowInfoReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * Passing a value of any other type fails with ClassCastException at this cast.
     */
    public int encodedSize(Object value) {
        return encodedSize((GetMyFollowInfoReq) value);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (GetMyFollowInfoReq) value);
    }

    public Object redact(Object value) {
        return redact((GetMyFollowInfoReq) value);
    }

    public GetMyFollowInfoReq decode(ProtoReader reader) throws IOException {
        GetMyFollowInfoReq.Builder builder = new GetMyFollowInfoReq.Builder();
        // The token from beginMessage must be handed to endMessage to close this message's bounds;
        // nextTag returns -1 once those bytes are used up.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    builder.order(Order.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.area(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.platform(ProtoAdapter.INT32.decode(reader));
                    break;
                default:
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // stored, so encoding the result writes it back out.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public void encode(ProtoWriter writer, GetMyFollowInfoReq value) throws IOException {
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 1, value.order);
        }
        if (value.area != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.area);
        }
        if (value.platform != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform);
        }
        // Unknown bytes are written after the known tags.
        writer.writeBytes(value.unknownFields());
    }

    public int encodedSize(GetMyFollowInfoReq value) {
        // Must stay in step with encode: a field written there without a matching size term here
        // would make the length prefix of an enclosing message wrong.
        return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + (value.area != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.area) : 0) + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform) : 0) + value.unknownFields().size();
    }

    public GetMyFollowInfoReq redact(GetMyFollowInfoReq value) {
        GetMyFollowInfoReq.Builder builder = value.newBuilder();
        // area and platform are copied through unchanged; only the nested message gets its own
        // redaction.
        if (builder.order != null) {
            builder.order = Order.ADAPTER.redact(builder.order);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
