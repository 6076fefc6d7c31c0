package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Fields start null, and any left unset stay absent in the built message. Setters return this for
 * chaining.
 */
public final class DelReplyReq$Builder extends Message.Builder {
  public Reply reply;

  public Show show;

  public Order order;

  public DelReplyReq$Builder reply(Reply reply) {
    this.reply = reply;
    return this;
  }

  public DelReplyReq$Builder show(Show show) {
    this.show = show;
    return this;
  }

  public DelReplyReq$Builder order(Order order) {
    this.order = order;
    return this;
  }

  @Override
  public DelReplyReq build() {
    return new DelReplyReq(reply, show, order, super.buildUnknownFields());
  }
}
