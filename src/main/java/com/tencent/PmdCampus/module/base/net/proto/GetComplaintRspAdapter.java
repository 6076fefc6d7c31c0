package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for GetComplaintRsp. encodedSize must agree byte for byte with what encode writes,
 * because that size becomes the length prefix when this message is nested.
 */
final class GetComplaintRspAdapter extends ProtoAdapter {
    GetComplaintRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public int encodedSize(GetComplaintRsp getComplaintRsp) {
        // Every content element is sized under tag 2, and an empty list contributes zero bytes.
        return (getComplaintRsp.unknownFields().size() + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, getComplaintRsp.content));
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetComplaintRsp) obj);
    }

    public void encode(ProtoWriter protoWriter, GetComplaintRsp getComplaintRsp) throws IOException {
        if (getComplaintRsp.content != null) {
            Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, getComplaintRsp.content);
        }
        protoWriter.writeBytes(getComplaintRsp.unknownFields());
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetComplaintRsp) obj);
    }

    public GetComplaintRsp decode(ProtoReader protoReader) throws IOException {
        GetComplaintRsp$Builder getComplaintRsp$Builder = new GetComplaintRsp$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // -1 signals the end of this message's bytes.
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 2:
                    // Each tag-2 entry appends one element, so repeated occurrences accumulate in
                    // wire order.
                    getComplaintRsp$Builder.content.add(Content.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Unrecognised tags are kept as unknown fields so they survive a decode
                    // followed by a re-encode.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    getComplaintRsp$Builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // This must be paired with the beginMessage token taken above to close the scope.
        protoReader.endMessage(beginMessage);
        return getComplaintRsp$Builder.build();
    }

    public GetComplaintRsp redact(GetComplaintRsp getComplaintRsp) {
        GetComplaintRsp$Builder newBuilder = getComplaintRsp.newBuilder();
        GetComplaintRsp.redactElements(newBuilder.content, Content.ADAPTER);
        // Redaction also discards unknown fields.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetComplaintRsp) obj);
    }
}
