package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder, and mobile may stay null.
 */
public final class GetSecurityCodeReq$Builder extends Message$Builder {
    public String mobile;

    public GetSecurityCodeReq$Builder() {
    }

    /**
     * There is no required-field check, so a null mobile builds fine.
     */
    public GetSecurityCodeReq build() {
        return new GetSecurityCodeReq(mobile, buildUnknownFields());
    }

    public GetSecurityCodeReq$Builder mobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
