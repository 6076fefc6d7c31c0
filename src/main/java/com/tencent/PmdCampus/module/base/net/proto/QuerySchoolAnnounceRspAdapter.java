package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QuerySchoolAnnounceRspAdapter extends ProtoAdapter {
    QuerySchoolAnnounceRspAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (QuerySchoolAnnounceRsp) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((QuerySchoolAnnounceRsp) value);
    }

    public Object redact(Object value) {
        return redact((QuerySchoolAnnounceRsp) value);
    }

    public int encodedSize(QuerySchoolAnnounceRsp value) {
        // An empty list sizes to 0, which leaves only the unknown-field bytes.
        int encodedSizeWithTag = Content.ADAPTER.asRepeated().encodedSizeWithTag(1, value.content);
        return encodedSizeWithTag + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QuerySchoolAnnounceRsp value) throws IOException {
        if (value.content != null) {
            // Each element is written as its own tag-1 field, in list order.
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.content);
        }
        writer.writeBytes(value.unknownFields());
    }

    public QuerySchoolAnnounceRsp decode(ProtoReader reader) throws IOException {
        QuerySchoolAnnounceRsp$Builder builder = new QuerySchoolAnnounceRsp$Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Each tag-1 field appends, so wire order and duplicates are both kept.
                    builder.content.add(Content.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Other tags are kept raw so that encoding again preserves them.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public QuerySchoolAnnounceRsp redact(QuerySchoolAnnounceRsp value) {
        QuerySchoolAnnounceRsp$Builder builder = value.newBuilder();
        // Redacts the builder's copy element by element, then drops the unknown fields.
        QuerySchoolAnnounceRsp.redactElements(builder.content, Content.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
