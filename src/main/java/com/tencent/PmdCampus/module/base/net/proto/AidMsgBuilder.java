package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import okio.ByteString;

/**
 * Mutable builder. Each setter returns this for chaining, and passing null clears the field.
 */
public final class AidMsgBuilder extends Message.Builder {
    public ByteString body;
    public String cid;
    public Long ctime;
    public UserInfo receiver;
    public UserInfo sender;
    public Long seq;
    public Integer status;
    public Integer type;

    public AidMsgBuilder sender(UserInfo sender) {
        this.sender = sender;
        return this;
    }

    public AidMsgBuilder ctime(Long ctime) {
        this.ctime = ctime;
        return this;
    }

    public AidMsgBuilder receiver(UserInfo receiver) {
        this.receiver = receiver;
        return this;
    }

    public AidMsgBuilder cid(String cid) {
        this.cid = cid;
        return this;
    }

    public AidMsgBuilder seq(Long seq) {
        this.seq = seq;
        return this;
    }

    public AidMsgBuilder type(Integer type) {
        this.type = type;
        return this;
    }

    public AidMsgBuilder status(Integer status) {
        this.status = status;
        return this;
    }

    public AidMsgBuilder body(ByteString body) {
        this.body = body;
        return this;
    }

    /**
     * Does no validation, so any field may be null. Unknown fields added to this builder are
     * attached to the message.
     */
    public AidMsg build() {
        return new AidMsg(this.sender, this.ctime, this.receiver, this.cid, this.seq, this.type, this.status, this.body, buildUnknownFields());
    }
}
