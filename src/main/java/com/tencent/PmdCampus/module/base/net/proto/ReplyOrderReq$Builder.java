package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Setters are chainable. build allows null fields.
 */
public final class ReplyOrderReq$Builder extends Message$Builder {
    public Order order;
    public Reply reply;

    public ReplyOrderReq$Builder order( Order order ){
        this.order = order;
        return this;
    }

    public ReplyOrderReq$Builder reply( Reply reply ){
        this.reply = reply;
        return this;
    }

    public final ReplyOrderReq build(){
        return new ReplyOrderReq( this.order, this.reply, buildUnknownFields() );
    }
}
