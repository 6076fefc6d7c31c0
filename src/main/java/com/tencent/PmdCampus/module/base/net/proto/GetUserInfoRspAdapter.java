package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire codec for GetUserInfoRsp. The size computation and encode must stay field-for-field in
 * step.
 */
final class GetUserInfoRspAdapter extends ProtoAdapter {
    GetUserInfoRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetUserInfoRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetUserInfoRsp) obj);
    }

    public int encodedSize(GetUserInfoRsp getUserInfoRsp) {
        // Each picture costs its own tag and length prefix; an empty pics list adds 0. Null
        // scalars and a null user add nothing.
        return (((((getUserInfoRsp.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, getUserInfoRsp.user) : 0) + (getUserInfoRsp.signpicurl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, getUserInfoRsp.signpicurl) : 0)) + Picture.ADAPTER.asRepeated().encodedSizeWithTag(3, getUserInfoRsp.pics)) + (getUserInfoRsp.totalpic != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, getUserInfoRsp.totalpic) : 0)) + (getUserInfoRsp.need_register_again != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, getUserInfoRsp.need_register_again) : 0)) + getUserInfoRsp.unknownFields().size();
    }

    /**
     * Fields are written in tag order, and each null field is skipped.
     */
    public void encode(ProtoWriter protoWriter, GetUserInfoRsp getUserInfoRsp) throws IOException {
        if (getUserInfoRsp.user != null) {
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, getUserInfoRsp.user);
        }
        if (getUserInfoRsp.signpicurl != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getUserInfoRsp.signpicurl);
        }
        if (getUserInfoRsp.pics != null) {
            Picture.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, getUserInfoRsp.pics);
        }
        if (getUserInfoRsp.totalpic != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, getUserInfoRsp.totalpic);
        }
        if (getUserInfoRsp.need_register_again != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, getUserInfoRsp.need_register_again);
        }
        // Unknown fields are written last as their raw bytes.
        protoWriter.writeBytes(getUserInfoRsp.unknownFields());
    }

    public GetUserInfoRsp decode(ProtoReader protoReader) throws IOException {
        GetUserInfoRsp$Builder getUserInfoRspBuilder = new GetUserInfoRsp$Builder();
        // The token must be returned through endMessage to close this message's bounds.
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // -1 signals that this message's bytes are used up.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return getUserInfoRspBuilder.build();
            }
            switch (nextTag) {
                case 1:
                    getUserInfoRspBuilder.user((UserInfo) UserInfo.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    getUserInfoRspBuilder.signpicurl((String) ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 3:
                    // Each occurrence of tag 3 appends one Picture, keeping wire order.
                    getUserInfoRspBuilder.pics.add(Picture.ADAPTER.decode(protoReader));
                    break;
                case 4:
                    getUserInfoRspBuilder.totalpic((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 5:
                    // For tags 1, 2, 4 and 5 a repeated tag overwrites the earlier value.
                    getUserInfoRspBuilder.need_register_again((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                default:
                    // Other tags are kept with their wire type so that re-encoding reproduces
                    // them.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    getUserInfoRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    public GetUserInfoRsp redact(GetUserInfoRsp getUserInfoRsp) {
        GetUserInfoRsp$Builder newBuilder = getUserInfoRsp.newBuilder();
        // The nested user is redacted in turn.
        if (newBuilder.user != null) {
            newBuilder.user = (UserInfo) UserInfo.ADAPTER.redact(newBuilder.user);
        }
        // Each picture in the builder's list is replaced by its redacted form. That list came from
        // newBuilder's copy, so the original message keeps its pics.
        GetUserInfoRsp.redactElements(newBuilder.pics, Picture.ADAPTER);
        // Unknown fields are dropped from redacted output.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetUserInfoRsp) obj);
    }
}
