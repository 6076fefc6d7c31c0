/*
 * Converts SendMsgReq to and from bytes and hands the nested message in field 1 to AidMsg.ADAPTER.
 * Decoding keeps unknown tags, and redaction clears them and also redacts the nested AidMsg.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class SendMsgReqAdapter extends ProtoAdapter<SendMsgReq> {
    SendMsgReqAdapter(FieldEncoding fieldEncoding, Class<SendMsgReq> type) {
        super(fieldEncoding, type);
    }

    @Override
    public int encodedSize(SendMsgReq value) {
        return (value.msg != null ? AidMsg.ADAPTER.encodedSizeWithTag(1, value.msg) : 0)
                + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendMsgReq value) throws IOException {
        if(value.msg != null) {
            AidMsg.ADAPTER.encodeWithTag(writer, 1, value.msg);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendMsgReq decode(ProtoReader reader) throws IOException {
        SendMsgReq.Builder builder = new SendMsgReq.Builder();
        long token = reader.beginMessage();
        for(int tag; (tag = reader.nextTag()) != -1;) {
            switch(tag) {
                // A repeated field 1 replaces the earlier AidMsg rather than merging into it.
                case 1: builder.msg(AidMsg.ADAPTER.decode(reader)); break;
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }
        // Closes the bounds opened by beginMessage; the token passed here must be the one returned
        // there.
        reader.endMessage(token);
        return builder.build();
    }

    @Override
    public SendMsgReq redact(SendMsgReq value) {
        SendMsgReq.Builder builder = value.newBuilder();
        // Because msg is optional, the nested message is redacted only when present, and the
        // redacted copy then replaces it in the builder.
        if(builder.msg != null) {
            builder.msg = AidMsg.ADAPTER.redact(builder.msg);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
