package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryRelationRsp$Builder extends Message$Builder {
    public List users;

    /**
     * An empty mutable list lets decode append without a null check.
     */
    public QueryRelationRsp$Builder() {
        users = QueryRelationRsp.newMutableList();
    }

    public QueryRelationRsp$Builder users(List users) {
        // Null elements are rejected here. The list is stored as given and copied only at build().
        QueryRelationRsp.checkElementsNotNull(users);
        this.users = users;
        return this;
    }

    @Override
    public QueryRelationRsp build() {
        return new QueryRelationRsp(users, buildUnknownFields());
    }
}
