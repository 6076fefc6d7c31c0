package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Setters return this for chaining. build() attaches any unknown fields collected while decoding.
 */
public final class RecommendUserBuilder extends Message.Builder {
    public String desc;
    public UserInfo user;

    public RecommendUserBuilder user(UserInfo user) {
        this.user = user;
        return this;
    }

    public RecommendUserBuilder desc(String desc) {
        this.desc = desc;
        return this;
    }

    public RecommendUser build() {
        return new RecommendUser(this.user, this.desc, buildUnknownFields());
    }
}
