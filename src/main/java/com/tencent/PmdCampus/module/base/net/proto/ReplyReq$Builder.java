package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Setters return this for chaining. build passes the fields through, and nulls are allowed.
 */
public final class ReplyReq$Builder extends Message$Builder {
    public Reply reply;
    public Show show;
    public Order order;

    public ReplyReq$Builder reply( Reply reply ){
        this.reply = reply;
        return this;
    }

    public ReplyReq$Builder show( Show show ){
        this.show = show;
        return this;
    }

    public ReplyReq$Builder order( Order order ){
        this.order = order;
        return this;
    }

    public final ReplyReq build(){
        return new ReplyReq( this.reply, this.show, this.order, buildUnknownFields() );
    }
}
