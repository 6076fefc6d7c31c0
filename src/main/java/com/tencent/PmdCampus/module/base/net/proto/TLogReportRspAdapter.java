/*
 * Reads and writes TLogReportRsp, which has no known fields. Decoding stores every tag it meets as
 * an unknown field, and encoding writes those bytes back unchanged. The encoded size is therefore
 * just their length.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class TLogReportRspAdapter extends ProtoAdapter<TLogReportRsp> {
    TLogReportRspAdapter(FieldEncoding fieldEncoding, Class<TLogReportRsp> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, TLogReportRsp rsp) throws IOException
    {
        writer.writeBytes(rsp.unknownFields());
    }

    @Override
    public int encodedSize(TLogReportRsp rsp)
    {
        return rsp.unknownFields().size();
    }

    @Override
    public TLogReportRsp decode(ProtoReader reader) throws IOException
    {
        TLogReportRsp.Builder builder = new TLogReportRsp.Builder();
        long token = reader.beginMessage();
        while (true)
        {
            // -1 marks the end of this message, and breaking here lets endMessage run once after
            // the loop.
            int tag = reader.nextTag();
            if (tag == -1)
                break;
            // Every tag, whatever its number, goes into the unknown fields.
            builder.addUnknownField(tag, reader.peekFieldEncoding(),
                    reader.peekFieldEncoding().rawProtoAdapter().decode(reader));
        }

        reader.endMessage(token);
        return builder.build();
    }

    @Override
    public TLogReportRsp redact(TLogReportRsp rsp) {
        TLogReportRsp.Builder builder = rsp.newBuilder();
        // Unknown bytes are the only content, so redacting leaves an empty response.
        builder.clearUnknownFields();
        return builder.build();
    }
}
