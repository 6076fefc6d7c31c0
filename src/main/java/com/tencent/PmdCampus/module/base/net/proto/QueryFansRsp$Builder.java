package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryFansRsp$Builder extends Message$Builder {
    public Integer theend;
    /**
     * Starts as an empty mutable list, so the decoder can add to it directly.
     */
    public List users = QueryFansRsp.newMutableList();

    public QueryFansRsp$Builder users(List list) {
        // Rejects null elements. The caller's list is kept by reference.
        QueryFansRsp.checkElementsNotNull(list);
        this.users = list;
        return this;
    }

    public QueryFansRsp$Builder theend(Integer num) {
        this.theend = num;
        return this;
    }

    public QueryFansRsp build() {
        return new QueryFansRsp(this.users, this.theend, super.buildUnknownFields());
    }
}
