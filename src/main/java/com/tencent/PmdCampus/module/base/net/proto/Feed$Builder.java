package com.tencent.PmdCampus.module.base.net.proto;

import okio.ByteString;

/**
 * Mutable counterpart of Feed. Setters accept null, do no checks and return this for chaining.
 */
public final class Feed$Builder extends com.squareup.wire.Message.Builder {
    public UserInfo user;
    public Long ctm;
    public Integer type;
    public ByteString body;
    public String source;

    public Feed$Builder user(UserInfo userInfo) {
        this.user = userInfo;
        return this;
    }

    public Feed$Builder ctm(Long l) {
        this.ctm = l;
        return this;
    }

    public Feed$Builder type(Integer num) {
        this.type = num;
        return this;
    }

    public Feed$Builder body(ByteString byteString) {
        this.body = byteString;
        return this;
    }

    public Feed$Builder source(String str) {
        this.source = str;
        return this;
    }

    public Feed build() {
        // Unknown fields gathered by the builder are passed through so they persist in the built
        // message.
        return new Feed(this.user, this.ctm, this.type, this.body, this.source, buildUnknownFields());
    }
}
