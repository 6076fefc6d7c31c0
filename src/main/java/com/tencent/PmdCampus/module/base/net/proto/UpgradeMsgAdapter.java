/*
 * Converts UpgradeMsg to and from protobuf wire format using Wire. version, code, url, info and qr
 * are string fields 1, 2, 4, 5 and 6; freq and size are int32 fields 3 and 7. encodedSize and
 * encode go through the fields in the same order and both skip nulls, so the size reported matches
 * the bytes written. decode reads tags until the message ends and keeps any tag it does not
 * recognise as an unknown field. redact returns a copy that keeps every known field and drops the
 * unknown ones.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class UpgradeMsgAdapter extends ProtoAdapter {

    UpgradeMsgAdapter(FieldEncoding encoding, Class type) {
        super(encoding, type);
    }

    // Untyped entry points of the raw adapter, forwarded to the typed methods below.
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        // Passing anything other than an UpgradeMsg throws ClassCastException here.
        encode(writer, (UpgradeMsg) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((UpgradeMsg) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((UpgradeMsg) value);
    }

    /**
     * Adds the tag-plus-value length of each non-null field to the raw length of the unknown
     * bytes. Example: version "1.0" alone costs 1 tag byte, 1 length byte and 3 data bytes, which
     * is 5.
     */
    public int encodedSize(UpgradeMsg msg) {
        int versionSize;
        if (msg.version != null) {
            versionSize = STRING.encodedSizeWithTag(1, msg.version);
        } else {
            versionSize = 0;
        }

        int codeSize;
        if (msg.code != null) {
            codeSize = STRING.encodedSizeWithTag(2, msg.code);
        } else {
            codeSize = 0;
        }

        int freqSize;
        if (msg.freq != null) {
            // int32 is a varint, so a negative freq takes 10 bytes on the wire.
            freqSize = INT32.encodedSizeWithTag(3, msg.freq);
        } else {
            freqSize = 0;
        }

        int urlSize;
        if (msg.url != null) {
            urlSize = STRING.encodedSizeWithTag(4, msg.url);
        } else {
            urlSize = 0;
        }

        int infoSize;
        if (msg.info != null) {
            infoSize = STRING.encodedSizeWithTag(5, msg.info);
        } else {
            infoSize = 0;
        }

        int qrSize;
        if (msg.qr != null) {
            qrSize = STRING.encodedSizeWithTag(6, msg.qr);
        } else {
            qrSize = 0;
        }

        int sizeSize = 0;
        if (msg.size != null) {
            sizeSize = INT32.encodedSizeWithTag(7, msg.size);
        }

        return versionSize + codeSize + freqSize + urlSize + infoSize + qrSize + sizeSize + msg.unknownFields().size();
    }

    /**
     * Fields go out in tag order. The unknown bytes are already tagged, so they are copied raw at
     * the end.
     */
    public void encode(ProtoWriter writer, UpgradeMsg msg) throws IOException {
        if (msg.version != null) {
            STRING.encodeWithTag(writer, 1, msg.version);
        }

        if (msg.code != null) {
            STRING.encodeWithTag(writer, 2, msg.code);
        }

        if (msg.freq != null) {
            INT32.encodeWithTag(writer, 3, msg.freq);
        }

        if (msg.url != null) {
            STRING.encodeWithTag(writer, 4, msg.url);
        }

        if (msg.info != null) {
            STRING.encodeWithTag(writer, 5, msg.info);
        }

        if (msg.qr != null) {
            STRING.encodeWithTag(writer, 6, msg.qr);
        }

        if (msg.size != null) {
            INT32.encodeWithTag(writer, 7, msg.size);
        }

        writer.writeBytes(msg.unknownFields());
    }

    public UpgradeMsg decode(ProtoReader reader) throws IOException {
        UpgradeMsg.Builder builder = new UpgradeMsg.Builder();
        // The token must be handed back to endMessage so the reader closes this message's scope,
        // including when the message is nested.
        long token = reader.beginMessage();

        while (true) {
            int tag = reader.nextTag();
            // -1 means this message's bytes are used up.
            if (tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            // If a tag repeats, the later value overwrites the earlier one in the builder.
            switch (tag) {
                case 1:
                    builder.version(STRING.decode(reader));
                    break;
                case 2:
                    builder.code(STRING.decode(reader));
                    break;
                case 3:
                    builder.freq(INT32.decode(reader));
                    break;
                case 4:
                    builder.url(STRING.decode(reader));
                    break;
                case 5:
                    builder.info(STRING.decode(reader));
                    break;
                case 6:
                    builder.qr(STRING.decode(reader));
                    break;
                case 7:
                    builder.size(INT32.decode(reader));
                    break;
                default:
                    // For an unrecognised tag, the raw adapter for its wire encoding still
                    // consumes the value, which keeps the reader aligned on the next tag; the
                    // value is stored so it can be re-encoded later.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }

    public UpgradeMsg redact(UpgradeMsg msg) {
        UpgradeMsg.Builder builder = msg.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }

}
