/*
 * Wraps a single optional UserInfo as a request message with a builder round trip. build() passes
 * the builder's user and unknown fields to the full constructor, and newBuilder() copies them back
 * out. The nested user is shared by reference between message and builder, not copied.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetUserInfoReq extends Message<GetUserInfoReq, GetUserInfoReq.Builder> {
    /**
     * Encoding, decoding and redaction of this type all go through this shared adapter.
     */
    public static final ProtoAdapter<GetUserInfoReq> ADAPTER = new GetUserInfoReqAdapter(FieldEncoding.LENGTH_DELIMITED, GetUserInfoReq.class);
    private static final long serialVersionUID = 0;
    public final UserInfo user;

    public GetUserInfoReq(UserInfo userInfo) {
        this(userInfo, ByteString.EMPTY);
    }

    public GetUserInfoReq(UserInfo userInfo, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
    }

    public Builder newBuilder() {
        Builder getUserInfoReqBuilder = new Builder();
        getUserInfoReqBuilder.user = this.user;
        getUserInfoReqBuilder.addUnknownFields(unknownFields());
        return getUserInfoReqBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetUserInfoReq)) {
            return false;
        }
        GetUserInfoReq getUserInfoReq = (GetUserInfoReq) obj;
        // Unknown fields count toward equality alongside user, so a difference in unknown bytes
        // alone makes two requests unequal.
        if (!(equals(unknownFields(), getUserInfoReq.unknownFields()) && equals(this.user, getUserInfoReq.user))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 stands for not computed, so
        // a real hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37) + (this.user != null ? this.user.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        // The leading comma and space from a present user are replaced by the prefix. With no user
        // the buffer is empty and the result is "GetUserInfoReq{}".
        return stringBuilder.replace(0, 2, "GetUserInfoReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetUserInfoReq, Builder> {
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public GetUserInfoReq build() {
            // Unknown fields gathered during decoding are handed to the message here.
            return new GetUserInfoReq(this.user, buildUnknownFields());
        }
    }
}
