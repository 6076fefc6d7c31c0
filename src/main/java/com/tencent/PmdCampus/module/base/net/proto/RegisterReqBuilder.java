package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * The user setter returns this for chaining. build() attaches the collected unknown fields.
 */
public final class RegisterReqBuilder extends Message.Builder {
    public UserInfo user;

    public RegisterReqBuilder user(UserInfo user) {
        this.user = user;
        return this;
    }

    public RegisterReq build() {
        return new RegisterReq(this.user, buildUnknownFields());
    }
}
