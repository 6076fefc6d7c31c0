/*
 * Carries a user profile response: an optional UserInfo, a signpicurl string, a repeated list of
 * Picture entries, and two int32 values, totalpic and need_register_again. The nested
 * GetUserInfoRspAdapter maps these to wire fields 1 to 5 in that order. It fills a Builder as tags
 * arrive and then calls build(), which hands the builder's values and collected unknown fields to
 * the full constructor. newBuilder() copies a message back into a Builder, which redaction uses to
 * derive an edited copy. Unknown fields stay on the message, are written back when encoding, and
 * count toward equals and hashCode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class GetUserInfoRsp extends Message<GetUserInfoRsp, GetUserInfoRsp.Builder> {
    /**
     * Encoding, decoding and redaction of this type all go through this shared adapter.
     */
    public static final ProtoAdapter<GetUserInfoRsp> ADAPTER = new GetUserInfoRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetUserInfoRsp.class);
    /**
     * A field missing from the wire decodes as null, not as one of these defaults.
     */
    public static final Integer DEFAULT_NEED_REGISTER_AGAIN = 0;
    public static final String DEFAULT_SIGNPICURL = "";
    public static final Integer DEFAULT_TOTALPIC = 0;
    private static final long serialVersionUID = 0;
    public final Integer need_register_again;
    public final List<Picture> pics;
    public final String signpicurl;
    public final Integer totalpic;
    public final UserInfo user;

    /**
     * The list argument becomes pics once the full constructor has copied it into an immutable
     * list.
     */
    public GetUserInfoRsp(UserInfo userInfo, String signpicurl, List list, Integer totalpic, Integer need_register_again) {
        this(userInfo, signpicurl, list, totalpic, need_register_again, ByteString.EMPTY);
    }

    public GetUserInfoRsp(UserInfo userInfo, String signpicurl, List list, Integer totalpic, Integer need_register_again, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
        this.signpicurl = signpicurl;
        // The immutable copy keeps later edits to the builder's list out of a built message.
        this.pics = immutableCopyOf("pics", list);
        this.totalpic = totalpic;
        this.need_register_again = need_register_again;
    }

    public Builder newBuilder() {
        Builder getUserInfoRspBuilder = new Builder();
        getUserInfoRspBuilder.user = this.user;
        getUserInfoRspBuilder.signpicurl = this.signpicurl;
        // The builder gets a mutable copy, so editing its pics leaves this message untouched,
        // while user is shared by reference.
        getUserInfoRspBuilder.pics = copyOf("pics", this.pics);
        getUserInfoRspBuilder.totalpic = this.totalpic;
        getUserInfoRspBuilder.need_register_again = this.need_register_again;
        getUserInfoRspBuilder.addUnknownFields(unknownFields());
        return getUserInfoRspBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetUserInfoRsp)) {
            return false;
        }
        GetUserInfoRsp getUserInfoRsp = (GetUserInfoRsp) obj;
        // All five fields and the unknown bytes must match, so a difference in unknown fields
        // alone makes two messages unequal.
        if (!(equals(unknownFields(), getUserInfoRsp.unknownFields()) && equals(this.user, getUserInfoRsp.user) && equals(this.signpicurl, getUserInfoRsp.signpicurl) && equals(this.pics, getUserInfoRsp.pics) && equals(this.totalpic, getUserInfoRsp.totalpic) && equals(this.need_register_again, getUserInfoRsp.need_register_again))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A value of 0 in the inherited hashCode field means not yet computed, so a result that is
        // itself 0 is recomputed on every call.
        if (result == 0) {
            int i2;
            // Each step multiplies the running value by 37 and adds the next field's hash. The
            // order is unknown fields, user, signpicurl, pics, totalpic and need_register_again.
            // Null fields add 0, and a null list adds 1.
            int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.user != null ? this.user.hashCode() : 0)) * 37) + (this.signpicurl != null ? this.signpicurl.hashCode() : 0)) * 37) + (this.pics != null ? this.pics.hashCode() : 1)) * 37) + (this.totalpic != null ? this.totalpic.hashCode() : 0)) * 37) + (this.need_register_again != null ? this.need_register_again.hashCode() : 0);
            this.hashCode = hashCode;
            i2 = hashCode;
            return i2;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        if (this.signpicurl != null) {
            stringBuilder.append(", signpicurl=").append(this.signpicurl);
        }
        if (this.pics != null) {
            stringBuilder.append(", pics=").append(this.pics);
        }
        if (this.totalpic != null) {
            stringBuilder.append(", totalpic=").append(this.totalpic);
        }
        if (this.need_register_again != null) {
            stringBuilder.append(", need_register_again=").append(this.need_register_again);
        }
        // Each present field adds a comma, a space and "name=value", and the first two characters
        // are swapped for the prefix. For example, totalpic=4 alone gives
        // "GetUserInfoRsp{totalpic=4}", and a message with no fields gives "GetUserInfoRsp{}".
        return stringBuilder.replace(0, 2, "GetUserInfoRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetUserInfoRsp, Builder> {
        public Integer need_register_again;
        /**
         * The list starts empty and mutable so decode can append one Picture per tag-3 field.
         */
        public List<Picture> pics = GetUserInfoRsp.newMutableList();
        public String signpicurl;
        public Integer totalpic;
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public Builder signpicurl(String signpicurl) {
            this.signpicurl = signpicurl;
            return this;
        }

        public Builder pics(List list) {
            // A list with a null element is rejected before it replaces pics.
            GetUserInfoRsp.checkElementsNotNull(list);
            this.pics = list;
            return this;
        }

        public Builder totalpic(Integer totalpic) {
            this.totalpic = totalpic;
            return this;
        }

        public Builder need_register_again(Integer need_register_again) {
            this.need_register_again = need_register_again;
            return this;
        }

        public GetUserInfoRsp build() {
            // Unknown fields collected while decoding are attached to the message here.
            return new GetUserInfoRsp(this.user, this.signpicurl, this.pics, this.totalpic, this.need_register_again, buildUnknownFields());
        }
    }

    /**
     * Maps GetUserInfoRsp to and from protobuf. user is tag 1, signpicurl tag 2, the repeated pics
     * tag 3, totalpic tag 4 and need_register_again tag 5. The Object overloads cast and forward
     * to the typed methods.
     */
    static final class GetUserInfoRspAdapter extends ProtoAdapter {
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
            // Sums each present field's tagged size plus the raw unknown bytes, and null fields or
            // an empty pics list add 0. For example, totalpic=4 and need_register_again=1 cost two
            // bytes each (a key byte plus a one-byte varint), which is 4 bytes before unknown
            // fields. This total must equal what encode writes.
            return (((((getUserInfoRsp.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, getUserInfoRsp.user) : 0) + (getUserInfoRsp.signpicurl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, getUserInfoRsp.signpicurl) : 0)) + Picture.ADAPTER.asRepeated().encodedSizeWithTag(3, getUserInfoRsp.pics)) + (getUserInfoRsp.totalpic != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, getUserInfoRsp.totalpic) : 0)) + (getUserInfoRsp.need_register_again != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, getUserInfoRsp.need_register_again) : 0)) + getUserInfoRsp.unknownFields().size();
        }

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
            // Unknown bytes go last and raw, so fields this type does not know survive a decode
            // and re-encode.
            protoWriter.writeBytes(getUserInfoRsp.unknownFields());
        }

        public GetUserInfoRsp decode(ProtoReader protoReader) throws IOException {
            GetUserInfoRsp.Builder getUserInfoRspBuilder = new GetUserInfoRsp.Builder();
            // The token from beginMessage is passed back to endMessage once nextTag returns -1 at
            // the end of this message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return getUserInfoRspBuilder.build();
                }
                switch (nextTag) {
                    case 1:
                        // A repeated singular tag overwrites the earlier value, so the last one
                        // read wins; this holds for tags 1, 2, 4 and 5.
                        getUserInfoRspBuilder.user(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        getUserInfoRspBuilder.signpicurl(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        // Each tag-3 field appends one Picture, keeping wire order.
                        getUserInfoRspBuilder.pics.add(Picture.ADAPTER.decode(protoReader));
                        break;
                    case 4:
                        getUserInfoRspBuilder.totalpic(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 5:
                        getUserInfoRspBuilder.need_register_again(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    default:
                        // Any other tag is read using its peeked encoding and kept under that tag
                        // as an unknown field.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        getUserInfoRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public GetUserInfoRsp redact(GetUserInfoRsp getUserInfoRsp) {
            // Redaction works on a copy from newBuilder, so the message passed in is not changed.
            GetUserInfoRsp.Builder newBuilder = getUserInfoRsp.newBuilder();
            if (newBuilder.user != null) {
                // Nested messages are redacted by their own adapters: user directly here, and each
                // pics entry through redactElements.
                newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
            }
            GetUserInfoRsp.redactElements(newBuilder.pics, Picture.ADAPTER);
            // signpicurl, totalpic and need_register_again are kept, and only the unknown fields
            // are dropped.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        public Object redact(Object obj) {
            return redact((GetUserInfoRsp) obj);
        }
    }
}
