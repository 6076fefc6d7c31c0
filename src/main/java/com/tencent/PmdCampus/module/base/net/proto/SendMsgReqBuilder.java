package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable form of SendMsgReq; msg may be left null.
 */
public final class SendMsgReqBuilder extends Message.Builder {
    public AidMsg msg;

    public SendMsgReqBuilder msg(AidMsg msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public SendMsgReq build() {
        return new SendMsgReq(msg, buildUnknownFields());
    }
}
