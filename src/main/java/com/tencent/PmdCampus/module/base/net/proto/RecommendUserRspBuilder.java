package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class RecommendUserRspBuilder extends Message.Builder {
    /**
     * Starts as an empty mutable list, so decode can append without a null check.
     */
    public List users = RecommendUserRsp.newMutableList();

    public RecommendUserRspBuilder users(List users) {
        // Lists with null elements are rejected. The list is kept by reference until build()
        // copies it.
        RecommendUserRsp.checkElementsNotNull(users);
        this.users = users;
        return this;
    }

    public RecommendUserRsp build() {
        return new RecommendUserRsp(this.users, buildUnknownFields());
    }
}
