/*
 * Maps FollowMsg to protobuf wire format, with hello as string tag 1 and order as an embedded
 * Order message at tag 2. encode and encodedSize follow the same null checks so the size matches
 * what is written. decode fills a FollowMsg.Builder tag by tag until the message ends, and redact
 * copies the message, redacts order and drops unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class FollowMsgAdapter extends ProtoAdapter {
    FollowMsgAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    // Raw adapter entry points delegate to the typed versions below.
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (FollowMsg) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((FollowMsg) obj);
    }

    public Object redact(Object obj) {
        return redact((FollowMsg) obj);
    }

    public void encode(ProtoWriter protoWriter, FollowMsg followMsg) throws IOException {
        // Unset fields write nothing and decode back as null.
        if (followMsg.hello != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, followMsg.hello);
        }
        if (followMsg.order != null) {
            Order.ADAPTER.encodeWithTag(protoWriter, 2, followMsg.order);
        }
        // Unknown bytes kept from decoding are appended after the known fields.
        protoWriter.writeBytes(followMsg.unknownFields());
    }

    public int encodedSize(FollowMsg followMsg) {
        int helloSize;
        int orderSize = 0;
        if (followMsg.hello != null) {
            helloSize = ProtoAdapter.STRING.encodedSizeWithTag(1, followMsg.hello);
        } else {
            helloSize = 0;
        }
        if (followMsg.order != null) {
            orderSize = Order.ADAPTER.encodedSizeWithTag(2, followMsg.order);
        }
        // Unknown fields are counted by raw length since encode copies them out unchanged.
        return (helloSize + orderSize) + followMsg.unknownFields().size();
    }

    public FollowMsg decode(ProtoReader protoReader) throws IOException {
        FollowMsg.Builder builder = new FollowMsg.Builder();
        // The token from beginMessage is handed to endMessage when nextTag returns -1 at the end
        // of this message.
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
            FieldEncoding peekFieldEncoding;
            switch (nextTag) {
                case 1:
                    builder.hello(ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 2:
                    // A second tag 2 replaces the earlier Order rather than merging with it.
                    builder.order(Order.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Other tags are read with the raw adapter for their encoding and stored as
                    // unknown fields.
                    peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    public FollowMsg redact(FollowMsg followMsg) {
        FollowMsg.Builder newBuilder = followMsg.newBuilder();
        // Only order goes through a redacting adapter; hello is kept as it is.
        if (newBuilder.order != null) {
            newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
