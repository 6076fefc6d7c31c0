package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for ChatOrderInfo. The Object overloads only cast and delegate to the typed
 * methods.
 */
final class ChatOrderInfoAdapter extends ProtoAdapter {
    ChatOrderInfoAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    @Override
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (ChatOrderInfo) obj);
    }

    @Override
    public int encodedSize(Object obj) {
        return encodedSize((ChatOrderInfo) obj);
    }

    @Override
    public Object redact(Object obj) {
        return redact((ChatOrderInfo) obj);
    }

    /**
     * This must count exactly the bytes encode writes: the same tags, the same null skips, plus
     * the raw unknown-field bytes.
     */
    public int encodedSize(ChatOrderInfo chatOrderInfo) {
        int size;
        if (chatOrderInfo.order != null) {
            size = Order.ADAPTER.encodedSizeWithTag(1, chatOrderInfo.order);
        } else {
            size = 0;
        }
        int encodedSizeWithTag = (Follower.ADAPTER.asRepeated().encodedSizeWithTag(2, chatOrderInfo.followers) + (size + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, chatOrderInfo.users))) + (chatOrderInfo.pnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, chatOrderInfo.pnum) : 0);
        return encodedSizeWithTag + chatOrderInfo.unknownFields().size();
    }

    /**
     * Known fields are written in tag order. Unknown-field bytes are then copied verbatim, so
     * fields from a newer schema survive a decode and encode round trip.
     */
    public void encode(ProtoWriter protoWriter, ChatOrderInfo chatOrderInfo) throws IOException {
        if (chatOrderInfo.order != null) {
            Order.ADAPTER.encodeWithTag(protoWriter, 1, chatOrderInfo.order);
        }
        if (chatOrderInfo.followers != null) {
            Follower.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, chatOrderInfo.followers);
        }
        if (chatOrderInfo.users != null) {
            UserInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, chatOrderInfo.users);
        }
        if (chatOrderInfo.pnum != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, chatOrderInfo.pnum);
        }
        protoWriter.writeBytes(chatOrderInfo.unknownFields());
    }

    public ChatOrderInfo decode(ProtoReader protoReader) throws IOException {
        ChatOrderInfoBuilder chatOrderInfoBuilder = new ChatOrderInfoBuilder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // -1 marks the end of this message. endMessage must run before returning so the reader
            // resumes correctly in any enclosing message.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return chatOrderInfoBuilder.build();
            }
            switch (nextTag) {
                case 1:
                    chatOrderInfoBuilder.order((Order) Order.ADAPTER.decode(protoReader));
                    break;
                // Each occurrence of tag 2 or 3 appends one element, so repeated entries build up
                // in wire order. For tags 1 and 4, a later occurrence overwrites an earlier one.
                case 2:
                    chatOrderInfoBuilder.followers.add(Follower.ADAPTER.decode(protoReader));
                    break;
                case 3:
                    chatOrderInfoBuilder.users.add(UserInfo.ADAPTER.decode(protoReader));
                    break;
                case 4:
                    chatOrderInfoBuilder.pnum((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                default:
                    // Any other tag is kept with its wire encoding so it can be written back
                    // unchanged.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    chatOrderInfoBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    /**
     * The nested order and every list element are redacted through their own adapters, and pnum is
     * kept. The builder's lists are copies, so redacting them leaves the input untouched. Unknown
     * fields are dropped.
     */
    public ChatOrderInfo redact(ChatOrderInfo chatOrderInfo) {
        ChatOrderInfoBuilder newBuilder = chatOrderInfo.newBuilder();
        if (newBuilder.order != null) {
            newBuilder.order = (Order) Order.ADAPTER.redact(newBuilder.order);
        }
        ChatOrderInfo.redactElements(newBuilder.followers, Follower.ADAPTER);
        ChatOrderInfo.redactElements(newBuilder.users, UserInfo.ADAPTER);
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
