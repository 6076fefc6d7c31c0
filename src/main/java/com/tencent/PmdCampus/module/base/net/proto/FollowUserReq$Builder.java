package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class FollowUserReq$Builder
        extends Message.Builder {
    public List<UserInfo> users;

    /**
     * The list starts empty and mutable so that decode can append to it directly.
     */
    public FollowUserReq$Builder() {
        this.users = FollowUserReq.newMutableList();
    }

    public FollowUserReq$Builder users(List<UserInfo> users) {
        // A list with null elements is rejected. Otherwise the passed list is stored as is.
        FollowUserReq.checkElementsNotNull(users);
        this.users = users;
        return this;
    }


    @Override
    public FollowUserReq build() {
        return new FollowUserReq(this.users, buildUnknownFields());
    }
}
