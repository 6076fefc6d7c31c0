/*
 * Reads and writes GetMyFollowInfoRsp as protobuf bytes. decode loops over tags until the message
 * ends, routing tag 1 to the Follower adapter, tag 2 to INT32 and anything else into the unknown
 * fields. encode and encodedSize cover the same non-null fields, so the sizes agree. redact
 * redacts the nested Follower and drops unknown bytes. The Object overloads cast and forward to
 * the typed methods.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetMyFollowInfoRspAdapter extends ProtoAdapter {
    GetMyFollowInfoRspAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    public int encodedSize(Object value) {
        return encodedSize((GetMyFollowInfoRsp) value);
    }

    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (GetMyFollowInfoRsp) value);
    }

    public Object redact(Object value) {
        return redact((GetMyFollowInfoRsp) value);
    }

    public GetMyFollowInfoRsp decode(ProtoReader reader) throws IOException {
        GetMyFollowInfoRsp.Builder builder = new GetMyFollowInfoRsp.Builder();
        // beginMessage and endMessage bracket this message's bytes; the token ties the two calls
        // together.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    builder.myfollowinfo(Follower.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.match(ProtoAdapter.INT32.decode(reader));
                    break;
                default:
                    // Unknown tags are decoded raw according to their wire encoding and kept, so
                    // they survive a decode-encode round trip.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public void encode(ProtoWriter writer, GetMyFollowInfoRsp value) throws IOException {
        if (value.myfollowinfo != null) {
            Follower.ADAPTER.encodeWithTag(writer, 1, value.myfollowinfo);
        }
        if (value.match != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.match);
        }
        // Preserved unknown bytes follow the known fields.
        writer.writeBytes(value.unknownFields());
    }

    public int encodedSize(GetMyFollowInfoRsp value) {
        // Each term mirrors a write in encode, so changing one without the other breaks
        // length-prefixed framing.
        return (value.myfollowinfo != null ? Follower.ADAPTER.encodedSizeWithTag(1, value.myfollowinfo) : 0) + (value.match != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.match) : 0) + value.unknownFields().size();
    }

    public GetMyFollowInfoRsp redact(GetMyFollowInfoRsp value) {
        GetMyFollowInfoRsp.Builder builder = value.newBuilder();
        if (builder.myfollowinfo != null) {
            builder.myfollowinfo = Follower.ADAPTER.redact(builder.myfollowinfo);
        }
        // Dropping unknown fields keeps unrecognised data out of the redacted copy; match is
        // passed through unchanged.
        builder.clearUnknownFields();
        return builder.build();
    }
}
