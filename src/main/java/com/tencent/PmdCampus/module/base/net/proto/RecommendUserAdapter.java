/*
 * Binary codec for RecommendUser: user travels as field 1 (a nested UserInfo), desc as field 2 (a
 * string), and any other tag read is kept as unknown bytes. encodedSize must count exactly what
 * encode writes, field by field. decode rebuilds the message through RecommendUser.Builder, and
 * redact returns a copy with the nested user redacted and the unknown fields dropped.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class RecommendUserAdapter extends ProtoAdapter {
    RecommendUserAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * The class extends the raw ProtoAdapter, so these Object overloads route to the typed methods
     * below, and a value of another type throws ClassCastException.
     */
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (RecommendUser) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((RecommendUser) value);
    }

    public Object redact(Object value) {
        return redact((RecommendUser) value);
    }

    public int encodedSize(RecommendUser value) {
        int userSize;
        int descSize = 0;
        if (value.user != null) {
            userSize = UserInfo.ADAPTER.encodedSizeWithTag(1, value.user);
        } else {
            userSize = 0;
        }
        if (value.desc != null) {
            descSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc);
        }
        // Null fields are skipped here just as in encode, and the unknown bytes are added at their
        // raw length because encode writes them unchanged.
        return (userSize + descSize) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, RecommendUser value) throws IOException {
        if (value.user != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
        }
        if (value.desc != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
        }
        // Unknown fields are written last, after the known fields.
        writer.writeBytes(value.unknownFields());
    }

    public RecommendUser decode(ProtoReader reader) throws IOException {
        RecommendUser.Builder builder = new RecommendUser.Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's bytes.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // If field 1 appears more than once, the setter overwrites, so the last value
                    // read wins.
                    builder.user(UserInfo.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.desc(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // An unrecognised tag is read with the raw adapter for its wire type and kept,
                    // so it survives a decode and re-encode round trip.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        // Closes the scope opened by beginMessage; the token pairs the two calls.
        reader.endMessage(token);
        return builder.build();
    }

    public RecommendUser redact(RecommendUser value) {
        RecommendUser.Builder builder = value.newBuilder();
        if (builder.user != null) {
            builder.user = UserInfo.ADAPTER.redact(builder.user);
        }
        // desc is left unchanged; only the nested user is redacted and the unknown bytes removed.
        builder.clearUnknownFields();
        return builder.build();
    }
}
