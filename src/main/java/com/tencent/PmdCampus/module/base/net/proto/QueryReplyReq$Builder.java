package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder. Every field starts null and the setters accept null, so build() never rejects a
 * missing field.
 */
public final class QueryReplyReq$Builder extends Message$Builder {
    public Order order;
    public Reply reply;
    public Show show;

    public QueryReplyReq$Builder reply(Reply reply) {
        this.reply = reply;
        return this;
    }

    public QueryReplyReq$Builder show(Show show) {
        this.show = show;
        return this;
    }

    public QueryReplyReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public QueryReplyReq build() {
        return new QueryReplyReq(this.reply, this.show, this.order, buildUnknownFields());
    }
}
