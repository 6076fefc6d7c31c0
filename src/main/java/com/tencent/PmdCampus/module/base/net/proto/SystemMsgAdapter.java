package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for SystemMsg. Field 1 is the repeated content list, and every other tag is kept as
 * an unknown field.
 */
final class SystemMsgAdapter extends ProtoAdapter<SystemMsg> {
    SystemMsgAdapter(FieldEncoding fieldEncoding, Class<SystemMsg> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, SystemMsg msg) throws IOException {
        if(msg.content != null)
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, msg.content);
        writer.writeBytes(msg.unknownFields());
    }

    @Override
    public int encodedSize(SystemMsg msg) {
        return Content.ADAPTER.asRepeated().encodedSizeWithTag(1, msg.content) + msg.unknownFields().size();
    }

    @Override
    public SystemMsg decode(ProtoReader reader) throws IOException {
        SystemMsg$Builder builder = new SystemMsg$Builder();
        long token = reader.beginMessage();
        while (true)
        {
            int tag = reader.nextTag();
            // -1 marks the end of this message. endMessage must run before build so the reader
            // leaves the nested message.
            if (tag == -1)
            {
                reader.endMessage(token);
                return builder.build();
            }
            switch (tag){
                case 1:
                    // Each tag 1 on the wire appends one element, so repeated entries build up in
                    // wire order.
                    builder.content.add(Content.ADAPTER.decode(reader));
                    break;
                default:
                    builder.addUnknownField(tag, reader.peekFieldEncoding(),
                            reader.peekFieldEncoding().rawProtoAdapter().decode(reader));
            }
        }
    }

    @Override
    public SystemMsg redact(SystemMsg msg) {
        SystemMsg$Builder builder = msg.newBuilder();
        SystemMsg.redactElements(builder.content, Content.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
