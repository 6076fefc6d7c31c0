package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with user (tag 1), signpicurl (2), repeated Picture pics (3), totalpic (4) and
 * need_register_again (5). Unrecognised tags are kept in unknownFields.
 */
public final class GetUserInfoRsp extends Message {
    public static final ProtoAdapter ADAPTER = new GetUserInfoRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetUserInfoRsp.class);
    /**
     * These defaults are not applied by the constructor. Unset fields stay null and are omitted
     * when encoding.
     */
    public static final Integer DEFAULT_NEED_REGISTER_AGAIN = 0;
    public static final String DEFAULT_SIGNPICURL = "";
    public static final Integer DEFAULT_TOTALPIC = 0;
    private static final long serialVersionUID = 0;
    public final Integer need_register_again;
    public final List pics;
    public final String signpicurl;
    public final Integer totalpic;
    public final UserInfo user;

    public GetUserInfoRsp(UserInfo userInfo, String str, List list, Integer num, Integer num2) {
        this(userInfo, str, list, num, num2, ByteString.EMPTY);
    }

    public GetUserInfoRsp(UserInfo userInfo, String str, List list, Integer num, Integer num2, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
        this.signpicurl = str;
        // Immutable copy, so changes to the builder's pics after build do not show through.
        this.pics = (List) immutableCopyOf("pics", list);
        this.totalpic = num;
        this.need_register_again = num2;
    }

    public GetUserInfoRsp$Builder newBuilder() {
        GetUserInfoRsp$Builder getUserInfoRspBuilder = new GetUserInfoRsp$Builder();
        getUserInfoRspBuilder.user = this.user;
        getUserInfoRspBuilder.signpicurl = this.signpicurl;
        getUserInfoRspBuilder.pics = copyOf("pics", this.pics);
        getUserInfoRspBuilder.totalpic = this.totalpic;
        getUserInfoRspBuilder.need_register_again = this.need_register_again;
        getUserInfoRspBuilder.addUnknownFields(unknownFields());
        return getUserInfoRspBuilder;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetUserInfoRsp)) {
            return false;
        }
        GetUserInfoRsp getUserInfoRsp = (GetUserInfoRsp) obj;
        // Every field, including unknown fields, must match for two responses to be equal.
        if (!(equals(unknownFields(), getUserInfoRsp.unknownFields()) && equals(this.user, getUserInfoRsp.user) && equals(this.signpicurl, getUserInfoRsp.signpicurl) && equals(this.pics, getUserInfoRsp.pics) && equals(this.totalpic, getUserInfoRsp.totalpic) && equals(this.need_register_again, getUserInfoRsp.need_register_again))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int i = this.hashCode;
        // Zero means "not yet computed"; a true hash of 0 is recomputed on each call.
        if (i == 0) {
            int i2;
            // Folds the fields in tag order as h*37 + fieldHash. A null field adds 0, except a
            // null pics, which adds 1.
            int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.user != null ? this.user.hashCode() : 0)) * 37) + (this.signpicurl != null ? this.signpicurl.hashCode() : 0)) * 37) + (this.pics != null ? this.pics.hashCode() : 1)) * 37) + (this.totalpic != null ? this.totalpic.hashCode() : 0)) * 37) + (this.need_register_again != null ? this.need_register_again.hashCode() : 0);
            this.hashCode = hashCode;
            i2 = hashCode;
            return i2;
        }
        return i;
    }

    /**
     * Only non-null fields are listed, each prefixed with ", ".
     */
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
        // Replacing the leading ", " gives for example "GetUserInfoRsp{totalpic=5}". With nothing
        // set the result is "GetUserInfoRsp{}".
        return stringBuilder.replace(0, 2, "GetUserInfoRsp{").append('}').toString();
    }
}
