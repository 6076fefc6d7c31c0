package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * Mutable builder. Both lists start empty and mutable so decode can append to them directly.
 */
public final class QueryGroupChatInfoRsp$Builder extends Message.Builder{
    public List msgs = QueryGroupChatInfoRsp.newMutableList();
    public List announce = QueryGroupChatInfoRsp.newMutableList();
    public Integer pnum;
    public Integer amiin;
    public Integer maxnum;

    public QueryGroupChatInfoRsp$Builder() {
    }

    /**
     * Rejects null elements but keeps a reference to the caller's list itself. Changes made to
     * that list before build are seen by build.
     */
    public QueryGroupChatInfoRsp$Builder msgs(List msgs) {
        QueryGroupChatInfoRsp.checkElementsNotNull(msgs);
        this.msgs = msgs;
        return this;
    }

    public QueryGroupChatInfoRsp$Builder announce(List announce) {
        QueryGroupChatInfoRsp.checkElementsNotNull(announce);
        this.announce = announce;
        return this;
    }

    public QueryGroupChatInfoRsp$Builder pnum(Integer pnum) {
        this.pnum = pnum;
        return this;
    }

    public QueryGroupChatInfoRsp$Builder amiin(Integer amiin) {
        this.amiin = amiin;
        return this;
    }

    public QueryGroupChatInfoRsp$Builder maxnum(Integer maxnum) {
        this.maxnum = maxnum;
        return this;
    }

    /**
     * Applies no defaults. Null counters stay null in the built message.
     */
    public QueryGroupChatInfoRsp build() {
        return new QueryGroupChatInfoRsp(this.msgs, this.announce, this.pnum, this.amiin, this.maxnum, this.buildUnknownFields());
    }
}
