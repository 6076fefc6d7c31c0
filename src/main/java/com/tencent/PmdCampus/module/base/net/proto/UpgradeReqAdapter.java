/*
 * Wire adapter for UpgradeReq. It declares no field tags, so every tag read becomes an unknown
 * field. Encoding writes those bytes back unchanged. redact yields a request with no content at
 * all.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class UpgradeReqAdapter extends ProtoAdapter {

    UpgradeReqAdapter(FieldEncoding encoding, Class type) {
        super(encoding, type);
    }

    // Untyped entry points of the raw adapter, forwarded to the typed methods below.
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        // A value of any other type throws ClassCastException.
        encode(writer, (UpgradeReq) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((UpgradeReq) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((UpgradeReq) value);
    }

    public int encodedSize(UpgradeReq req) {
        // The whole encoded size is the unknown bytes; a request with none encodes to zero bytes.
        return req.unknownFields().size();
    }

    public void encode(ProtoWriter writer, UpgradeReq req) throws IOException {
        // Writes the stored tagged bytes unchanged.
        writer.writeBytes(req.unknownFields());
    }

    public UpgradeReq decode(ProtoReader reader) throws IOException {
        UpgradeReq.Builder builder = new UpgradeReq.Builder();
        // The token pairs with the endMessage call below.
        long token = reader.beginMessage();

        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            // Every tag falls through to this path. The raw adapter for the peeked encoding
            // consumes the value so the next nextTag lands on a tag boundary.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
    }

    /**
     * With its unknown fields cleared, the redacted request is equal to a new UpgradeReq().
     */
    public UpgradeReq redact(UpgradeReq req) {
        UpgradeReq.Builder builder = req.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }

}
