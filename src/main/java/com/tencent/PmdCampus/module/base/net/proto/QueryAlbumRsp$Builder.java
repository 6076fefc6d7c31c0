package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QueryAlbumRsp$Builder extends Message$Builder {

    /**
     * Starts empty and mutable so decode can append one Picture per tag.
     */
    public List pics = QueryAlbumRsp.newMutableList();
    public Integer theend;

    /**
     * Rejects null elements, then keeps the caller's own list.
     */
    public QueryAlbumRsp$Builder pics(List list) {
        QueryAlbumRsp.checkElementsNotNull(list);
        pics = list;
        return this;
    }

    public QueryAlbumRsp$Builder theend(Integer integer) {
        theend = integer;
        return this;
    }

    public QueryAlbumRsp build() {
        return new QueryAlbumRsp(pics, theend, buildUnknownFields());
    }
}
