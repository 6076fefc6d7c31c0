/*
 * Converts TLogReportReq to and from protobuf wire bytes: funid as uint32 tag 1, effectuid as
 * string tag 2 and extra as uint32 tag 3. Null fields are skipped on write and stay null on read.
 * Unknown tags are kept as raw bytes so they pass through unchanged.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class TLogReportReqAdapter extends ProtoAdapter<TLogReportReq> {
    TLogReportReqAdapter(FieldEncoding fieldEncoding, Class<TLogReportReq> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, TLogReportReq req) throws IOException
    {
        // Fields are written in tag order, followed by the preserved unknown bytes.
        if (req.funid != null)
            UINT32.encodeWithTag(writer, 1, req.funid);
        if (req.effectuid != null)
            STRING.encodeWithTag(writer, 2, req.effectuid);
        if (req.extra != null)
            UINT32.encodeWithTag(writer, 3, req.extra);
        writer.writeBytes(req.unknownFields());
    }

    @Override
    public int encodedSize(TLogReportReq req)
    {
        // Mirrors encode field by field, because a mismatch would make the length prefix disagree
        // with the body. For example, funid=5 costs one tag byte plus one varint byte, and
        // effectuid="ab" costs a tag byte, a length byte and two bytes, so the size is 2 + 4 = 6
        // with no unknown fields.
        int funidSize;
        if (req.funid != null)
            funidSize = UINT32.encodedSizeWithTag(1, req.funid);
        else
            funidSize = 0;
        int effectuidSize;
        if (req.effectuid != null)
            effectuidSize = STRING.encodedSizeWithTag(2, req.effectuid);
        else
            effectuidSize = 0;
        int extraSize;
        if (req.extra != null)
            extraSize = UINT32.encodedSizeWithTag(3, req.extra);
        else
            extraSize = 0;
        return funidSize + effectuidSize + extraSize + req.unknownFields().size();
    }

    @Override
    public TLogReportReq decode(ProtoReader reader) throws IOException
    {
        TLogReportReq.Builder builder = new TLogReportReq.Builder();
        long token = reader.beginMessage();
        while (true)
        {
            int tag = reader.nextTag();
            if (tag == -1)
            {
                reader.endMessage(token);
                return builder.build();
            }
            switch (tag){
                case 1:
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    builder.funid(UINT32.decode(reader));
                    break;
                case 2:
                    builder.effectuid(STRING.decode(reader));
                    break;
                case 3:
                    builder.extra(UINT32.decode(reader));
                    break;
                default:
                    // Unrecognised tags are decoded with the raw adapter for their wire type and
                    // stored for re-encoding.
                    builder.addUnknownField(tag, reader.peekFieldEncoding(),
                            reader.peekFieldEncoding().rawProtoAdapter().decode(reader));
            }
        }
    }

    @Override
    public TLogReportReq redact(TLogReportReq req) {
        // Redaction drops only the unknown bytes and keeps funid, effectuid and extra as they are.
        TLogReportReq.Builder builder = req.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }
}
