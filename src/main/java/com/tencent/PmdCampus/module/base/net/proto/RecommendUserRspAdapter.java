package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RecommendUserRspAdapter extends ProtoAdapter {
    RecommendUserRspAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (RecommendUserRsp) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((RecommendUserRsp) value);
    }

    public Object redact(Object value) {
        return redact((RecommendUserRsp) value);
    }

    public int encodedSize(RecommendUserRsp value) {
        // One tag-1 entry is counted per user, so an empty list adds 0 bytes.
        return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, RecommendUserRsp value) throws IOException {
        if (value.users != null) {
            // Each user is written as its own tag-1 field, in list order.
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
        }
        writer.writeBytes(value.unknownFields());
    }

    public RecommendUserRsp decode(ProtoReader reader) throws IOException {
        RecommendUserRspBuilder builder = new RecommendUserRspBuilder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Each tag-1 occurrence appends one user, so wire order becomes list order.
                    // builder.users starts out as an empty mutable list.
                    builder.users.add(UserInfo.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public RecommendUserRsp redact(RecommendUserRsp value) {
        RecommendUserRspBuilder builder = value.newBuilder();
        // Each user is redacted inside the builder's copy, which leaves the original message's
        // list untouched.
        RecommendUserRsp.redactElements(builder.users, UserInfo.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
