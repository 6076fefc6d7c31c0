package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * The setter is chainable and build accepts a null reply.
 */
public final class ReplyOrderRsp$Builder extends Message$Builder {
    public Reply reply;

    public ReplyOrderRsp$Builder reply( Reply reply ){
        this.reply = reply;
        return this;
    }

    public final ReplyOrderRsp build(){
        return new ReplyOrderRsp( this.reply, buildUnknownFields() );
    }
}
