package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder; user may stay null, and build() carries over any unknown fields added.
 */
public final class QueryQQFriendInAppReq$Builder extends Message$Builder {
    public UserInfo user;

    public QueryQQFriendInAppReq$Builder user(UserInfo user) {
        this.user = user;
        return this;
    }

    @Override
    public QueryQQFriendInAppReq build() {
        return new QueryQQFriendInAppReq(user, buildUnknownFields());
    }
}
