package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire codec for FollowUserReq. Tag 1 must match across encode, encodedSize and decode.
 */
final class FollowUserReqAdapter
        extends ProtoAdapter<FollowUserReq> {
    FollowUserReqAdapter(FieldEncoding fieldEncoding, Class<FollowUserReq> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, FollowUserReq value)
            throws IOException {
        if (value.users != null) {
            // One tag-1 entry is written per UserInfo, in list order. An empty list writes
            // nothing.
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FollowUserReq value) {
        // This must count exactly what encode writes, including the appended unknown-field bytes.
        return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users) + value
                .unknownFields().size();
    }

    @Override
    public FollowUserReq decode(ProtoReader reader)
            throws IOException {
        FollowUserReq$Builder builder = new FollowUserReq$Builder();
        long token = reader.beginMessage();
        int nextTag;
        while ((nextTag = reader.nextTag()) != -1) {
            FieldEncoding fieldEncoding;
            switch (nextTag) {
                case 1:
                    // Each tag-1 entry is appended to the builder's list, so element order follows
                    // the wire order.
                    builder.users.add((UserInfo) UserInfo.ADAPTER.decode(reader));
                    break;
                default:
                    // Tags other than 1 are kept as unknown fields and written back on encode.
                    fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(nextTag, fieldEncoding, value);
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    @Override
    public FollowUserReq redact(FollowUserReq value) {
        FollowUserReq$Builder builder = value.newBuilder();
        // Each UserInfo in the builder's list is redacted, then unknown fields are cleared.
        FollowUserReq.redactElements(builder.users, UserInfo.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
