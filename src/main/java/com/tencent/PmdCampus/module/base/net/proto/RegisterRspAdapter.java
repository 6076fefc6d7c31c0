/*
 * Codec for RegisterRsp: the user is field 2 holding a nested UserInfo, and any other tag,
 * including 1, is kept as unknown bytes. encodedSize, encode and decode all use tag 2 and must
 * change together for bytes to round-trip. decode rebuilds the message through
 * RegisterRsp.Builder, and redact returns a copy with the user redacted and the unknown bytes
 * removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RegisterRspAdapter extends ProtoAdapter {
    RegisterRspAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * The Object overloads cast to RegisterRsp and forward to the typed methods; any other type
     * throws ClassCastException.
     */
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (RegisterRsp) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((RegisterRsp) value);
    }

    public Object redact(Object value) {
        return redact((RegisterRsp) value);
    }

    public int encodedSize(RegisterRsp value) {
        // A null user adds 0 bytes, matching encode; the tag sized here has to be the tag-2 one
        // that encode writes.
        return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.user) : 0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, RegisterRsp value) throws IOException {
        if (value.user != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user);
        }
        writer.writeBytes(value.unknownFields());
    }

    public RegisterRsp decode(ProtoReader reader) throws IOException {
        RegisterRsp.Builder builder = new RegisterRsp.Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's bytes.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 2:
                    // A repeated field 2 overwrites, so the last user read wins.
                    builder.user(UserInfo.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // A tag-1 field from a sender lands here as an unknown field and is written
                    // back unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public RegisterRsp redact(RegisterRsp value) {
        RegisterRsp.Builder builder = value.newBuilder();
        if (builder.user != null) {
            builder.user = UserInfo.ADAPTER.redact(builder.user);
        }
        // The redacted copy keeps only the redacted user, with no unknown bytes.
        builder.clearUnknownFields();
        return builder.build();
    }
}
