/*
 * Serialises AddOrderReq: the order goes out as a nested message under tag 1, followed by the raw
 * unknown bytes, and encodedSize adds up the same two parts. decode reads tags back into a
 * Builder, and redact strips data before a message is shown.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class AddOrderReqAdapter extends ProtoAdapter {
    AddOrderReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    /**
     * These Object overloads cast and forward to the typed versions below, so any other type
     * throws ClassCastException.
     */
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (AddOrderReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((AddOrderReq) obj);
    }

    public Object redact(Object obj) {
        return redact((AddOrderReq) obj);
    }

    public int encodedSize(AddOrderReq addOrderReq) {
        // Must match encode exactly: a tagged Order when present, plus the unknown bytes at their
        // raw length.
        return (addOrderReq.order != null ? Order.ADAPTER.encodedSizeWithTag(1, addOrderReq.order) : 0) + addOrderReq.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, AddOrderReq addOrderReq) throws IOException {
        if (addOrderReq.order != null) {
            Order.ADAPTER.encodeWithTag(protoWriter, 1, addOrderReq.order);
        }
        protoWriter.writeBytes(addOrderReq.unknownFields());
    }

    /**
     * Loops until nextTag returns -1, then closes the scope with the token from beginMessage and
     * builds. If tag 1 appears twice, the second Order replaces the first.
     */
    public AddOrderReq decode(ProtoReader protoReader) throws IOException {
        AddOrderReq.Builder addOrderReqBuilder = new AddOrderReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return addOrderReqBuilder.build();
            } else if (nextTag != 1) {
                // Any tag other than 1 is read using its own wire type and kept as an unknown
                // field, so re-encoding writes it back.
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                addOrderReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            } else {
                addOrderReqBuilder.order(Order.ADAPTER.decode(protoReader));
            }
        }
    }

    /**
     * The nested Order is replaced by its redacted form and unknown bytes are dropped; the request
     * passed in is left unchanged.
     */
    public AddOrderReq redact(AddOrderReq addOrderReq) {
        AddOrderReq.Builder newBuilder = addOrderReq.newBuilder();
        if (newBuilder.order != null) {
            newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
