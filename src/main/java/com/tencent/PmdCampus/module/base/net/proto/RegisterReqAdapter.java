/*
 * Codec for RegisterReq: the user is written and read as field 1 holding a nested UserInfo, and
 * every other tag is kept as unknown bytes. encodedSize must count exactly what encode writes,
 * decode rebuilds the message through RegisterReq.Builder, and redact returns a copy with the user
 * redacted and the unknown bytes removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RegisterReqAdapter extends ProtoAdapter {
    RegisterReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * The Object overloads cast to RegisterReq and forward to the typed methods; any other type
     * throws ClassCastException.
     */
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (RegisterReq) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((RegisterReq) value);
    }

    public Object redact(Object value) {
        return redact((RegisterReq) value);
    }

    public int encodedSize(RegisterReq value) {
        // A null user adds 0 bytes, matching encode, which skips it.
        return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, RegisterReq value) throws IOException {
        if (value.user != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
        }
        writer.writeBytes(value.unknownFields());
    }

    public RegisterReq decode(ProtoReader reader) throws IOException {
        RegisterReq.Builder builder = new RegisterReq.Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's bytes.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // If field 1 repeats, the setter overwrites, so the last user read wins.
                    builder.user(UserInfo.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Other tags are kept raw so they survive re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public RegisterReq redact(RegisterReq value) {
        RegisterReq.Builder builder = value.newBuilder();
        if (builder.user != null) {
            builder.user = UserInfo.ADAPTER.redact(builder.user);
        }
        // The redacted copy drops the unknown bytes, since they cannot be redacted field by field.
        builder.clearUnknownFields();
        return builder.build();
    }
}
