/*
 * Encodes School as protobuf with id in field 1 (int32) and name in field 2 (string), and decodes
 * it back through School.Builder. Unrecognised fields are carried through decode and written again
 * after the known fields on encode. redact keeps id and name and drops only those unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class SchoolAdapter extends ProtoAdapter<School> {
    SchoolAdapter(FieldEncoding fieldEncoding, Class<School> type) {
        super(fieldEncoding, type);
    }

    @Override
    public int encodedSize(School value) {
        // Must equal the bytes that encode writes. For example, id 5 and name "ab" give 2 bytes
        // for field 1 and 1 tag + 1 length + 2 data = 4 bytes for field 2, so 6 in all.
        return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
                + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, School value) throws IOException {
        if(value.id != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
        }
        if(value.name != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public School decode(ProtoReader reader) throws IOException {
        School.Builder builder = new School.Builder();
        long token = reader.beginMessage();
        for(int tag; (tag = reader.nextTag()) != -1;) {
            switch(tag) {
                case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
                // If a tag appears more than once, the later value replaces the earlier one in the
                // builder.
                case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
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
    public School redact(School value) {
        School.Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }
}
