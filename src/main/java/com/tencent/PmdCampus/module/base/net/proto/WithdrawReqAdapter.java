/*
 * Wire adapter for WithdrawReq that maps amt to int32 field 1 and ctime to int64 field 2.
 * encodedSize and encode skip null fields in the same order, so the size reported matches what is
 * written. decode keeps unrecognised tags as unknown fields, and redact drops them while keeping
 * both known fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class WithdrawReqAdapter extends ProtoAdapter {

    WithdrawReqAdapter(FieldEncoding encoding, Class type) {
        super(encoding, type);
    }

    // Untyped entry points of the raw adapter, forwarded to the typed methods below.
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        // A value of any other type throws ClassCastException.
        encode(writer, (WithdrawReq) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((WithdrawReq) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((WithdrawReq) value);
    }

    public int encodedSize(WithdrawReq req) {
        int amtSize;
        if (req.amt != null) {
            // int32 is a varint, so a negative amt takes 10 bytes plus its tag.
            amtSize = INT32.encodedSizeWithTag(1, req.amt);
        } else {
            amtSize = 0;
        }

        int ctimeSize = 0;
        if (req.ctime != null) {
            // Example: ctime 300 needs a 2-byte varint after a 1-byte tag, 3 bytes in all.
            ctimeSize = INT64.encodedSizeWithTag(2, req.ctime);
        }

        return amtSize + ctimeSize + req.unknownFields().size();
    }

    public void encode(ProtoWriter writer, WithdrawReq req) throws IOException {
        if (req.amt != null) {
            INT32.encodeWithTag(writer, 1, req.amt);
        }

        if (req.ctime != null) {
            INT64.encodeWithTag(writer, 2, req.ctime);
        }

        // Unknown bytes are already tagged, so they go out raw after the known fields.
        writer.writeBytes(req.unknownFields());
    }

    public WithdrawReq decode(ProtoReader reader) throws IOException {
        WithdrawReq.Builder builder = new WithdrawReq.Builder();
        // The token pairs with the endMessage call below.
        long token = reader.beginMessage();

        while (true) {
            int tag = reader.nextTag();
            // -1 means this message's bytes are used up.
            if (tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            // If a tag repeats, the last value read wins.
            switch (tag) {
                case 1:
                    builder.amt(INT32.decode(reader));
                    break;
                case 2:
                    builder.ctime(INT64.decode(reader));
                    break;
                default:
                    // The raw adapter consumes the unrecognised value, keeping the reader on a tag
                    // boundary, and the value is stored for re-encoding.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }

    /**
     * Both known fields are kept; only the unknown bytes are cleared.
     */
    public WithdrawReq redact(WithdrawReq req) {
        WithdrawReq.Builder builder = req.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }

}
