/*
 * Wire adapter for QuerySchoolAnnounceReq. That message defines no fields, so every tag this
 * adapter reads is treated as unknown. encodedSize and encode deal only with the stored unknown
 * bytes. decode collects each field into the builder until the reader reports the end, and redact
 * returns a message with those bytes cleared. The untyped overrides cast and forward to the typed
 * ones.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QuerySchoolAnnounceReqAdapter extends ProtoAdapter {
    QuerySchoolAnnounceReqAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (QuerySchoolAnnounceReq) value);
    }

    public int encodedSize(Object value) {
        return encodedSize((QuerySchoolAnnounceReq) value);
    }

    public Object redact(Object value) {
        return redact((QuerySchoolAnnounceReq) value);
    }

    public int encodedSize(QuerySchoolAnnounceReq value) {
        // With no known fields, the size is exactly the unknown-field byte count, which is 0 for
        // an instance made with the no-argument constructor.
        return value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QuerySchoolAnnounceReq value) throws IOException {
        // Writing the unknown bytes back as they are is the whole encoding.
        writer.writeBytes(value.unknownFields());
    }

    public QuerySchoolAnnounceReq decode(ProtoReader reader) throws IOException {
        QuerySchoolAnnounceReq.Builder builder = new QuerySchoolAnnounceReq.Builder();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // The -1 tag marks the end of the message; endMessage is called here, inside the
                // loop, just before the built message is returned.
                reader.endMessage(token);
                return builder.build();
            }
            // Each field is kept with its wire encoding so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
    }

    public QuerySchoolAnnounceReq redact(QuerySchoolAnnounceReq value) {
        QuerySchoolAnnounceReq.Builder builder = value.newBuilder();
        // Clearing the unknown fields leaves nothing, so the redacted message encodes to no bytes.
        builder.clearUnknownFields();
        return builder.build();
    }
}
