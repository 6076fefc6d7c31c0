package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable counterpart of RequireEditRsp. Setters return this so calls chain, and build keeps the
 * collected unknown fields.
 */
public final class RequireEditRspBuilder extends Message.Builder {
    public Integer deny;

    public String prompt;

    public RequireEditRspBuilder deny(Integer deny) {
        this.deny = deny;
        return this;
    }

    public RequireEditRspBuilder prompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    @Override
    public RequireEditRsp build() {
        return new RequireEditRsp(deny, prompt, buildUnknownFields());
    }
}
