/*
 * Reads and writes FollowRsp in protobuf wire form. myfollowinfo goes out as field 2 through
 * Follower's adapter and dup as int32 field 4, each only when non-null, then the raw unknown-field
 * bytes. encodedSize sums exactly the same parts, so it must change together with encode. decode
 * walks the tags into a Builder, and redact builds a stripped copy.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class FollowRspAdapter
        extends ProtoAdapter<FollowRsp> {
    FollowRspAdapter(FieldEncoding fieldEncoding, Class<FollowRsp> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, FollowRsp value)
            throws IOException {
        if (value.myfollowinfo != null) {
            Follower.ADAPTER.encodeWithTag(writer, 2, value.myfollowinfo);
        }
        if (value.dup != null) {
            // INT32 uses varint encoding, so small non-negative values take one byte and a
            // negative dup takes ten.
            INT32.encodeWithTag(writer, 4, value.dup);
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FollowRsp value) {
        return (value.myfollowinfo != null ? Follower.ADAPTER.encodedSizeWithTag(2, value.myfollowinfo) : 0) +
                (value.dup != null ? INT32.encodedSizeWithTag(4, value.dup) : 0) + value.unknownFields().size();
    }


    @Override
    public FollowRsp decode(ProtoReader reader)
            throws IOException {
        FollowRsp.Builder builder = new FollowRsp.Builder();
        // The token from beginMessage marks where this message ends, so nextTag returns -1 there
        // and endMessage can close the read.
        long token = reader.beginMessage();
        int nextTag;
        while ((nextTag = reader.nextTag()) != -1) {
            FieldEncoding fieldEncoding;
            switch (nextTag) {
                case 2:
                    builder.myfollowinfo(Follower.ADAPTER.decode(reader));
                    break;
                case 4:
                    builder.dup(INT32.decode(reader));
                    break;
                default:
                    // Any tag other than 2 or 4 is read raw in its peeked encoding and stored, so
                    // it survives a decode and re-encode.
                    fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(nextTag, fieldEncoding, value);
            }
        }
        reader.endMessage(token);
        return builder.build();
    }


    @Override
    public FollowRsp redact(FollowRsp value) {
        // Follower is redacted through its own adapter and unknown fields are dropped, while dup
        // is copied unchanged.
        FollowRsp.Builder builder = value.newBuilder();
        if (builder.myfollowinfo != null) {
            builder.myfollowinfo = Follower.ADAPTER.redact(builder.myfollowinfo);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
