package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryReplyRsp$Builder extends Message$Builder {
    /**
     * Starts as an empty mutable list so decode can append without a null check.
     */
    public List replys = QueryReplyRsp.newMutableList();
    public Integer theend;

    public QueryReplyRsp$Builder replys(List replys) {
        // Rejects a list that holds a null element. The list itself is stored as given.
        QueryReplyRsp.checkElementsNotNull(replys);
        this.replys = replys;
        return this;
    }

    public QueryReplyRsp$Builder theend(Integer theend) {
        this.theend = theend;
        return this;
    }

    public QueryReplyRsp build() {
        return new QueryReplyRsp(this.replys, this.theend, buildUnknownFields());
    }
}
