/*
 * Wire adapter for UpgradeRsp. It handles field 1 as an embedded UpgradeMsg by delegating to
 * UpgradeMsg.ADAPTER for size, encoding, decoding and redaction. All other tags are kept as
 * unknown fields. Sizes and writes both skip a null upgrade, so the two stay consistent.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class UpgradeRspAdapter extends ProtoAdapter {

    UpgradeRspAdapter(FieldEncoding encoding, Class type) {
        super(encoding, type);
    }

    // Untyped entry points of the raw adapter, forwarded to the typed methods below.
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        // A value of any other type throws ClassCastException.
        encode(writer, (UpgradeRsp) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((UpgradeRsp) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((UpgradeRsp) value);
    }

    public int encodedSize(UpgradeRsp rsp) {
        int upgradeSize;
        if (rsp.upgrade == null) {
            upgradeSize = 0;
        } else {
            // encodedSizeWithTag counts the tag byte, the length prefix and the nested message's
            // own encoded size.
            upgradeSize = UpgradeMsg.ADAPTER.encodedSizeWithTag(1, rsp.upgrade);
        }

        return upgradeSize + rsp.unknownFields().size();
    }

    public void encode(ProtoWriter writer, UpgradeRsp rsp) throws IOException {
        if (rsp.upgrade != null) {
            // The nested message is written as a length-delimited field 1, after the size computed
            // by the same adapter.
            UpgradeMsg.ADAPTER.encodeWithTag(writer, 1, rsp.upgrade);
        }

        // Unknown bytes are appended after the known field.
        writer.writeBytes(rsp.unknownFields());
    }

    public UpgradeRsp decode(ProtoReader reader) throws IOException {
        UpgradeRsp.Builder builder = new UpgradeRsp.Builder();
        // The token pairs with the endMessage call below.
        long token = reader.beginMessage();

        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            switch (tag) {
                case 1:
                    // The nested decode opens and closes its own scope inside this one. A second
                    // field 1 replaces the first; the two are not merged.
                    builder.upgrade(UpgradeMsg.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // An unrecognised tag is consumed by the raw adapter for its encoding and kept
                    // for re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }

    public UpgradeRsp redact(UpgradeRsp rsp) {
        UpgradeRsp.Builder builder = rsp.newBuilder();
        // Redacting the nested message as well strips its unknown fields while keeping its known
        // ones.
        if (builder.upgrade != null) {
            builder.upgrade = UpgradeMsg.ADAPTER.redact(builder.upgrade);
        }

        builder.clearUnknownFields();
        return builder.build();
    }

}
