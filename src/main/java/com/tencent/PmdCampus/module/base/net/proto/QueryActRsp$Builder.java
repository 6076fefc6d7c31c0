package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryActRsp$Builder extends Message$Builder {
    /**
     * Starts as an empty mutable list so that decode can append to it directly.
     */
    public List acts = QueryActRsp.newMutableList();

    /**
     * Elements are checked for null before the list is taken. The list object itself is stored,
     * not copied, so later changes to it by the caller show up here.
     */
    public QueryActRsp$Builder acts(List acts) {
        QueryActRsp.checkElementsNotNull(acts);
        this.acts = acts;
        return this;
    }

    public QueryActRsp build() {
        return new QueryActRsp(this.acts, buildUnknownFields());
    }
}
