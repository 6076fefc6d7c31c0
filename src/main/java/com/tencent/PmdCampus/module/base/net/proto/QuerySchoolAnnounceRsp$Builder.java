package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class QuerySchoolAnnounceRsp$Builder extends Message$Builder {
    /**
     * Starts as an empty mutable list so decode can append to it directly.
     */
    public List content = QuerySchoolAnnounceRsp.newMutableList();

    public QuerySchoolAnnounceRsp$Builder content(List content) {
        // Throws on a null element. The list is stored as given, not copied.
        QuerySchoolAnnounceRsp.checkElementsNotNull(content);
        this.content = content;
        return this;
    }

    public QuerySchoolAnnounceRsp build() {
        return new QuerySchoolAnnounceRsp(this.content, buildUnknownFields());
    }
}
