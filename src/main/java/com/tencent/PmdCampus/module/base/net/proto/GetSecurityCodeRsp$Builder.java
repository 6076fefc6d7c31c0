package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; interval stays null unless it is set.
 */
public final class GetSecurityCodeRsp$Builder extends Message$Builder {
    public Integer interval;

    public GetSecurityCodeRsp$Builder() {
    }

    /**
     * There is no default or required check, so a null interval passes straight through.
     */
    public GetSecurityCodeRsp build() {
        return new GetSecurityCodeRsp(this.interval, buildUnknownFields());
    }

    public GetSecurityCodeRsp$Builder interval(Integer interval) {
        this.interval = interval;
        return this;
    }
}
