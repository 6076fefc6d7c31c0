package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable counterpart used by decode and by newBuilder.
 */
public final class GetUserInfoReq$Builder extends Message$Builder {
    public UserInfo user;

    public GetUserInfoReq$Builder user(UserInfo userInfo) {
        this.user = userInfo;
        return this;
    }

    /**
     * Unknown fields collected by addUnknownField travel into the message.
     */
    public GetUserInfoReq build() {
        return new GetUserInfoReq(this.user, buildUnknownFields());
    }
}
