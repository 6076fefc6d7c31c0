/*
 * Converts AidMsg to and from protobuf wire form and makes redacted copies. encode writes each
 * non-null field with its tag in order 1 to 8, then the raw unknown-field bytes. encodedSize must
 * add up exactly the same pieces, because Wire writes the length prefix of a nested message from
 * it. decode fills an AidMsg.Builder tag by tag until the reader reports the end, then builds
 * once. The Object overrides only cast and hand off to the typed methods.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;


final class AidMsgAdapter extends ProtoAdapter {
    AidMsgAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * Raw-typed bridge: a value that is not an AidMsg fails with ClassCastException.
     */
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
        encode(writer, (AidMsg) value);
    }

    @Override
    public int encodedSize(Object value) {
        return encodedSize((AidMsg) value);
    }

    @Override
    public Object redact(Object value) {
        return redact((AidMsg) value);
    }

    /**
     * Adds key plus payload size for each present field, reusing two accumulators. For example,
     * type 5 under tag 6 costs two bytes, one for the key and one for the varint, while a negative
     * type costs eleven because int32 varints are sign-extended to ten bytes.
     */
    public int encodedSize(AidMsg value) {
        int i;
        int i2 = 0;
        int encodedSizeWithTag = value.sender != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.sender) : 0;
        if (value.ctime != null) {
            i = ProtoAdapter.INT64.encodedSizeWithTag(2, value.ctime);
        } else {
            i = 0;
        }
        encodedSizeWithTag += i;
        if (value.receiver != null) {
            i = UserInfo.ADAPTER.encodedSizeWithTag(3, value.receiver);
        } else {
            i = 0;
        }
        i += encodedSizeWithTag;
        if (value.cid != null) {
            encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(4, value.cid);
        } else {
            encodedSizeWithTag = 0;
        }
        encodedSizeWithTag += i;
        if (value.seq != null) {
            i = ProtoAdapter.INT64.encodedSizeWithTag(5, value.seq);
        } else {
            i = 0;
        }
        i += encodedSizeWithTag;
        if (value.type != null) {
            encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(6, value.type);
        } else {
            encodedSizeWithTag = 0;
        }
        encodedSizeWithTag += i;
        if (value.status != null) {
            i = ProtoAdapter.INT32.encodedSizeWithTag(7, value.status);
        } else {
            i = 0;
        }
        i = encodedSizeWithTag + i;
        if (value.body != null) {
            i2 = ProtoAdapter.BYTES.encodedSizeWithTag(8, value.body);
        }
        // Unknown fields count as their raw byte length, matching the writeBytes at the end of
        // encode.
        return (i + i2) + value.unknownFields().size();
    }

    /**
     * Field order here only shapes the byte layout; decode accepts the tags in any order.
     */
    public void encode(ProtoWriter writer, AidMsg value) throws IOException {
        if (value.sender != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.sender);
        }
        if (value.ctime != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ctime);
        }
        if (value.receiver != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 3, value.receiver);
        }
        if (value.cid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cid);
        }
        if (value.seq != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.seq);
        }
        if (value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.type);
        }
        if (value.status != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status);
        }
        if (value.body != null) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.body);
        }
        // Unknown fields go last, already in tag-and-value form as decode captured them.
        writer.writeBytes(value.unknownFields());
    }

    public AidMsg decode(ProtoReader reader) throws IOException {
        AidMsg.Builder builder = new AidMsg.Builder();
        // The token bounds this message so that the nested UserInfo decodes stop at the right
        // byte; endMessage must receive the same token.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once this message's bytes are used up.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // If a tag appears twice, the later value replaces the earlier one, and this
                    // includes the nested sender and receiver, which are not merged.
                    builder.sender(UserInfo.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.ctime(ProtoAdapter.INT64.decode(reader));
                    break;
                case 3:
                    builder.receiver(UserInfo.ADAPTER.decode(reader));
                    break;
                case 4:
                    builder.cid(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    builder.seq(ProtoAdapter.INT64.decode(reader));
                    break;
                case 6:
                    builder.type(ProtoAdapter.INT32.decode(reader));
                    break;
                case 7:
                    builder.status(ProtoAdapter.INT32.decode(reader));
                    break;
                case 8:
                    builder.body(ProtoAdapter.BYTES.decode(reader));
                    break;
                default:
                    // Keep fields this version does not know about
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Peeking first lets the raw adapter read the right wire type, and the value
                    // is stored with its tag so that encode can write it back.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    /**
     * Sender and receiver are replaced by their adapter's redacted forms, while the scalar fields
     * and the body are kept. Unknown fields are dropped, and the input message stays unchanged
     * because only the builder copy is edited.
     */
    public AidMsg redact(AidMsg value) {
        AidMsg.Builder builder = value.newBuilder();
        if (builder.sender != null) {
            builder.sender = UserInfo.ADAPTER.redact(builder.sender);
        }
        if (builder.receiver != null) {
            builder.receiver = UserInfo.ADAPTER.redact(builder.receiver);
        }
        builder.clearUnknownFields();
        return builder.build();
    }
}
