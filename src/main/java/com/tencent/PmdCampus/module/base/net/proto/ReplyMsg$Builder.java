package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Setters return this for chaining. build passes the fields through unchecked, so any of them may
 * be null.
 */
public final class ReplyMsg$Builder extends Message$Builder {
    public Order order;
    public Reply reply;
    public Show show;

    public ReplyMsg$Builder reply( Reply reply ){
        this.reply = reply;
        return this;
    }

    public ReplyMsg$Builder order( Order order ){
        this.order = order;
        return this;
    }

    public ReplyMsg$Builder show( Show show ){
        this.show = show;
        return this;
    }

    public final ReplyMsg build(){
        return new ReplyMsg( this.reply, this.order, this.show, buildUnknownFields() );
    }
}
