package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryReplyRspAdapter extends ProtoAdapter {
    QueryReplyRspAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (QueryReplyRsp) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((QueryReplyRsp) value);
    }

    public Object redact(Object value) {
        return redact((QueryReplyRsp) value);
    }

    public int encodedSize(QueryReplyRsp value) {
        int i;
        // The repeated adapter sizes each element with its own tag, and an empty list adds 0.
        int encodedSizeWithTag = Reply.ADAPTER.asRepeated().encodedSizeWithTag(1, value.replys);
        if (value.theend != null) {
            i = INT32.encodedSizeWithTag(2, value.theend);
        } else {
            i = 0;
        }
        encodedSizeWithTag += i;
        return encodedSizeWithTag + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryReplyRsp value) throws IOException {
        // Each reply is written as a separate tag-1 field, in list order.
        if (value.replys != null) {
            Reply.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.replys);
        }
        if (value.theend != null) {
            INT32.encodeWithTag(writer, 2, value.theend);
        }
        writer.writeBytes(value.unknownFields());
    }

    public QueryReplyRsp decode(ProtoReader reader) throws IOException {
        QueryReplyRsp$Builder builder = new QueryReplyRsp$Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Each tag-1 field appends one element, so the list keeps wire order and keeps
                    // duplicates.
                    builder.replys.add(Reply.ADAPTER.decode(reader));
                    break;
                case 2:
                    // If tag 2 appears more than once, the last value wins.
                    builder.theend((Integer) INT32.decode(reader));
                    break;
                default:
                    // Other tags are stored raw so encode can write them back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public QueryReplyRsp redact(QueryReplyRsp value) {
        QueryReplyRsp$Builder builder = value.newBuilder();
        // Redacts each element in the builder's copy of the list, then drops the unknown fields.
        QueryReplyRsp.redactElements(builder.replys, Reply.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
