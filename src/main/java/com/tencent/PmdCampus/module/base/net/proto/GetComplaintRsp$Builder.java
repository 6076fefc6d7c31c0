package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Mutable builder. content starts as an empty mutable list so decode can append to it directly.
 */
public final class GetComplaintRsp$Builder extends Message$Builder {
    public List content = GetComplaintRsp.newMutableList();

    public GetComplaintRsp$Builder content(List list) {
        GetComplaintRsp.checkElementsNotNull(list);
        this.content = list;
        return this;
    }

    public GetComplaintRsp build() {
        return new GetComplaintRsp(this.content, super.buildUnknownFields());
    }
}
