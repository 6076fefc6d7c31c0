package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * The user setter returns this for chaining. build() attaches the collected unknown fields.
 */
public final class RegisterRspBuilder extends Message.Builder {
    public UserInfo user;

    public RegisterRspBuilder user(UserInfo user) {
        this.user = user;
        return this;
    }

    public RegisterRsp build() {
        return new RegisterRsp(this.user, buildUnknownFields());
    }
}
