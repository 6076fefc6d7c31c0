/*
 * Encodes and decodes GetOrderReq. decode sends tag 1 to the Order adapter and keeps other tags as
 * unknown fields. encode writes order, if set, and then the unknown bytes, and encodedSize sums
 * the same two parts. redact redacts the nested Order and drops the unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetOrderReqAdapter extends ProtoAdapter {
    GetOrderReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public int encodedSize(Object value) {
        return encodedSize((GetOrderReq) value);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (GetOrderReq) value);
    }

    public Object redact(Object value) {
        return redact((GetOrderReq) value);
    }

    public GetOrderReq decode(ProtoReader reader) throws IOException {
        GetOrderReq.Builder builder = new GetOrderReq.Builder();
        // The token from beginMessage must go to endMessage; nextTag gives -1 when this message's
        // bytes are finished.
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
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Other tags are read raw by their wire encoding and kept, so re-encoding
                    // reproduces them.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public void encode(ProtoWriter writer, GetOrderReq value) throws IOException {
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 1, value.order);
        }
        writer.writeBytes(value.unknownFields());
    }

    public int encodedSize(GetOrderReq value) {
        // Kept equal to the bytes encode writes; a mismatch would corrupt the length prefix when
        // this message is nested.
        return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + value.unknownFields().size();
    }

    public GetOrderReq redact(GetOrderReq value) {
        GetOrderReq.Builder builder = value.newBuilder();
        if (builder.order != null) {
            builder.order = Order.ADAPTER.redact(builder.order);
        }
        // Unknown fields are dropped because their contents cannot be redacted field by field.
        builder.clearUnknownFields();
        return builder.build();
    }
}
