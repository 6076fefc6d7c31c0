package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ResourceAdapter extends ProtoAdapter<Resource> {
    ResourceAdapter(FieldEncoding fieldEncoding, Class<Resource> type) {
        super(fieldEncoding, type);
    }

    @Override
    public int encodedSize(Resource value) {
        return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
                + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content)
                + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Resource value) throws IOException {
        if(value.id != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
        }
        if(value.content != null) {
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);
        }
        // Unknown fields follow the known ones, so they survive re-encoding.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public Resource decode(ProtoReader reader) throws IOException {
        ResourceBuilder builder = new ResourceBuilder();
        long token = reader.beginMessage();
        for(int tag; (tag = reader.nextTag()) != -1;) {
            switch(tag) {
                case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
                // Each tag-2 record appends one element, so elements keep wire order and repeats
                // accumulate rather than replace. This relies on the builder starting with a
                // non-null list.
                case 2: builder.content.add((Content) Content.ADAPTER.decode(reader)); break;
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
    public Resource redact(Resource value) {
        ResourceBuilder builder = value.newBuilder();
        // Each Content element is redacted through its own adapter before this message's unknown
        // fields are cleared.
        Resource.redactElements(builder.content, Content.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
