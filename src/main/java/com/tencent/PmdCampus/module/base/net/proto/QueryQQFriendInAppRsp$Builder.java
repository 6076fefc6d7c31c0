package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryQQFriendInAppRsp$Builder extends Message$Builder {
    public Integer theend;
    public List users;

    /**
     * Starts with an empty mutable list so decode can append to it without a null check.
     */
    public QueryQQFriendInAppRsp$Builder() {
        users = QueryQQFriendInAppRsp.newMutableList();
    }

    public QueryQQFriendInAppRsp$Builder users(List users) {
        // Null elements are rejected here. The list itself is stored as given and copied only at
        // build().
        QueryQQFriendInAppRsp.checkElementsNotNull(users);
        this.users = users;
        return this;
    }

    public QueryQQFriendInAppRsp$Builder theend(Integer theend) {
        this.theend = theend;
        return this;
    }

    @Override
    public QueryQQFriendInAppRsp build() {
        return new QueryQQFriendInAppRsp(users, theend, buildUnknownFields());
    }
}
