package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder for QueryFansReq. Both fields start null, and setters return this for chaining.
 */
public final class QueryFansReq$Builder extends Message$Builder {
    public UserInfo luser;
    public UserInfo user;

    public QueryFansReq$Builder user(UserInfo userInfo) {
        this.user = userInfo;
        return this;
    }

    public QueryFansReq$Builder luser(UserInfo userInfo) {
        this.luser = userInfo;
        return this;
    }

    public QueryFansReq build() {
        return new QueryFansReq(this.user, this.luser, super.buildUnknownFields());
    }
}
