package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryBannerRsp$Builder extends Message$Builder {

    /**
     * Starts empty and mutable so decode can append one Banner per tag.
     */
    public List banners = QueryBannerRsp.newMutableList();

    /**
     * Rejects null elements, then keeps the caller's own list.
     */
    public QueryBannerRsp$Builder banners(List list) {
        QueryBannerRsp.checkElementsNotNull(list);
        banners = list;
        return this;
    }

    public QueryBannerRsp build() {
        return new QueryBannerRsp(banners, buildUnknownFields());
    }
}
