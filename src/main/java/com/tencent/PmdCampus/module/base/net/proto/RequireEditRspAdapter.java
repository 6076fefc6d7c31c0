/*
 * Converts RequireEditRsp to and from protobuf bytes, with deny as field 1 (int32) and prompt as
 * field 2 (string). encodedSize must match exactly the bytes that encode writes, because it sets
 * the length prefix when the message is nested. decode rebuilds the message through the Builder
 * and keeps unknown fields, while redact returns a copy without them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RequireEditRspAdapter extends ProtoAdapter<RequireEditRsp> {
    RequireEditRspAdapter(FieldEncoding fieldEncoding, Class<RequireEditRsp> type) {
        super(fieldEncoding, type);
    }

    @Override
    public int encodedSize(RequireEditRsp value) {
        // Null fields add nothing. For example, deny 1 costs one tag byte plus one varint byte, 2
        // in all, while a negative deny is sign-extended to a ten-byte varint, 11 in all.
        return (value.deny != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.deny) : 0)
                + (value.prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.prompt) : 0)
                + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequireEditRsp value) throws IOException {
        if(value.deny != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.deny);
        }
        if(value.prompt != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.prompt);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequireEditRsp decode(ProtoReader reader) throws IOException {
        RequireEditRsp.Builder builder = new RequireEditRsp.Builder();
        long token = reader.beginMessage();
        // nextTag returns -1 once the bounds opened by beginMessage are used up, and endMessage
        // then closes those bounds.
        for(int tag; (tag = reader.nextTag()) != -1;) {
            switch(tag) {
                case 1: builder.deny(ProtoAdapter.INT32.decode(reader)); break;
                case 2: builder.prompt(ProtoAdapter.STRING.decode(reader)); break;
                // Any other tag is read raw according to its wire type and stored, so re-encoding
                // writes it back after the known fields.
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    @Override
    public RequireEditRsp redact(RequireEditRsp value) {
        RequireEditRsp.Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }
}
