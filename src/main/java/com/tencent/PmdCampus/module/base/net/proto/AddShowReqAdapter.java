/*
 * Codec between AddShowReq and protobuf bytes. encode writes the show under tag 1 and then the
 * stored unknown fields. decode loops over tags into a builder until the message ends. encodedSize
 * must stay in step with encode. redact returns a copy with the show redacted and the unknown
 * fields dropped. The Object overloads cast and delegate, so any other argument type throws
 * ClassCastException.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class AddShowReqAdapter extends ProtoAdapter {
    AddShowReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (AddShowReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((AddShowReq) obj);
    }

    public Object redact(Object obj) {
        return redact((AddShowReq) obj);
    }

    public int encodedSize(AddShowReq addShowReq) {
        // The sum must match the bytes encode produces; a null show contributes 0, just as encode
        // skips it.
        return (addShowReq.show != null ? Show.ADAPTER.encodedSizeWithTag(1, addShowReq.show) : 0) + addShowReq.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, AddShowReq addShowReq) throws IOException {
        if (addShowReq.show != null) {
            Show.ADAPTER.encodeWithTag(protoWriter, 1, addShowReq.show);
        }
        // Re-emitting the unknown fields lets bytes this class does not understand survive a
        // decode-then-encode round trip.
        protoWriter.writeBytes(addShowReq.unknownFields());
    }

    public AddShowReq decode(ProtoReader protoReader) throws IOException {
        AddShowReq.Builder addShowReqBuilder = new AddShowReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // -1 marks the end of this message's bytes.
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // A repeated tag 1 overwrites the earlier value, so the last show read wins.
                    addShowReqBuilder.show(Show.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Any unrecognized tag is decoded with the raw adapter for its wire type and
                    // kept as an unknown field.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    addShowReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // Must be paired with the beginMessage call above, using the token it returned.
        protoReader.endMessage(beginMessage);
        return addShowReqBuilder.build();
    }

    public AddShowReq redact(AddShowReq addShowReq) {
        AddShowReq.Builder newBuilder = addShowReq.newBuilder();
        if (newBuilder.show != null) {
            newBuilder.show = Show.ADAPTER.redact(newBuilder.show);
        }
        // Unknown fields are removed from the redacted copy.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
