/*
 * Reads and writes GetUserInfoReq in protobuf wire format. Field 1 holds a nested UserInfo encoded
 * by UserInfo.ADAPTER, and every other tag is kept as an unknown field. The Object overloads just
 * cast and forward, and encodedSize has to match the bytes that encode writes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class GetUserInfoReqAdapter extends ProtoAdapter {
    GetUserInfoReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetUserInfoReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetUserInfoReq) obj);
    }

    public int encodedSize(GetUserInfoReq getUserInfoReq) {
        // A null user adds nothing, so a request without a user sizes to just its unknown bytes.
        return (getUserInfoReq.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, getUserInfoReq.user) : 0) + getUserInfoReq.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, GetUserInfoReq getUserInfoReq) throws IOException {
        if (getUserInfoReq.user != null) {
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, getUserInfoReq.user);
        }
        // Unknown fields are appended raw after user, so they survive a decode and encode round
        // trip.
        protoWriter.writeBytes(getUserInfoReq.unknownFields());
    }

    public GetUserInfoReq decode(ProtoReader protoReader) throws IOException {
        GetUserInfoReq.Builder getUserInfoReqBuilder = new GetUserInfoReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // nextTag gives -1 at the end of the message, and the token from beginMessage must be
            // passed to endMessage at that point.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return getUserInfoReqBuilder.build();
            } else if (nextTag != 1) {
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Any tag other than 1 is read with its peeked encoding and stored under that tag.
                getUserInfoReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            } else {
                // A second tag 1 replaces the first user rather than merging with it.
                getUserInfoReqBuilder.user(UserInfo.ADAPTER.decode(protoReader));
            }
        }
    }

    public GetUserInfoReq redact(GetUserInfoReq getUserInfoReq) {
        GetUserInfoReq.Builder newBuilder = getUserInfoReq.newBuilder();
        if (newBuilder.user != null) {
            // The nested user is redacted by its own adapter. The builder here comes from
            // newBuilder, so the message passed in is left unchanged.
            newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetUserInfoReq) obj);
    }
}
