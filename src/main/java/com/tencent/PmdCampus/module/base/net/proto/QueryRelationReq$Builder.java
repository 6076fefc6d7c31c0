package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryRelationReq$Builder extends Message$Builder {
    public List users;

    /**
     * An empty mutable list lets decode append without a null check.
     */
    public QueryRelationReq$Builder() {
        users = QueryRelationReq.newMutableList();
    }

    public QueryRelationReq$Builder users(List users) {
        // Null elements are rejected here. The list is stored as given and copied only at build().
        QueryRelationReq.checkElementsNotNull(users);
        this.users = users;
        return this;
    }

    @Override
    public QueryRelationReq build() {
        return new QueryRelationReq(users, buildUnknownFields());
    }
}
