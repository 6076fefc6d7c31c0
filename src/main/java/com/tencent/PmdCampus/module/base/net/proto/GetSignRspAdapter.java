/*
 * Translates GetSignRsp to and from protobuf wire format. Field 1 is the int32 days, field 2 is
 * the repeated string dts, and any other tag is kept as an unknown field. The Object-typed
 * overrides only cast and forward to the typed methods. encodedSize must count exactly the bytes
 * that encode writes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetSignRspAdapter extends ProtoAdapter {
    GetSignRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetSignRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetSignRsp) obj);
    }

    public int encodedSize(GetSignRsp getSignRsp) {
        // A null days and an empty dts list each add nothing. For days=7 and dts=["ab"], the int32
        // field costs a key byte plus a one-byte varint, which is 2 bytes. The string costs a key
        // byte, a length byte and two characters, which is 4 bytes, so the total is 6 bytes before
        // unknown fields.
        return ((getSignRsp.days != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, getSignRsp.days) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, getSignRsp.dts)) + getSignRsp.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, GetSignRsp getSignRsp) throws IOException {
        if (getSignRsp.days != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, getSignRsp.days);
        }
        if (getSignRsp.dts != null) {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 2, getSignRsp.dts);
        }
        // Unknown fields are written back raw after the known ones, so bytes this type does not
        // understand survive a decode and encode round trip.
        protoWriter.writeBytes(getSignRsp.unknownFields());
    }

    public GetSignRsp decode(ProtoReader protoReader) throws IOException {
        GetSignRsp.Builder getSignRspBuilder = new GetSignRsp.Builder();
        // The token from beginMessage must be handed to endMessage once nextTag returns -1, which
        // marks the end of this message.
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return getSignRspBuilder.build();
            }
            switch (nextTag) {
                case 1:
                    // A repeated tag 1 overwrites the earlier value, so the last one read wins.
                    getSignRspBuilder.days(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 2:
                    // Each tag-2 occurrence appends one string, keeping wire order.
                    getSignRspBuilder.dts.add(ProtoAdapter.STRING.decode(protoReader));
                    break;
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The encoding is peeked first so the raw value can be read and stored under
                    // its original tag.
                    getSignRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    public GetSignRsp redact(GetSignRsp getSignRsp) {
        GetSignRsp.Builder newBuilder = getSignRsp.newBuilder();
        // Neither days nor dts is redacted; only the unknown fields are dropped.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetSignRsp) obj);
    }
}
