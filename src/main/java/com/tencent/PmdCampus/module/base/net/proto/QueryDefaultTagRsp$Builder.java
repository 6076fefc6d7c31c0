package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryDefaultTagRsp$Builder extends Message$Builder {
    public List tags = QueryDefaultTagRsp.newMutableList();

    public QueryDefaultTagRsp$Builder tags(List list) {
        // Rejects lists with null elements. The list is kept by reference, so later caller changes
        // show up in this builder.
        QueryDefaultTagRsp.checkElementsNotNull(list);
        this.tags = list;
        return this;
    }

    public QueryDefaultTagRsp build() {
        return new QueryDefaultTagRsp(this.tags, super.buildUnknownFields());
    }
}
