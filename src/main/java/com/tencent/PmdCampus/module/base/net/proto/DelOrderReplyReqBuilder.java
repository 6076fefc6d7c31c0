package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * No field is required. build passes unset fields through as null.
 */
public final class DelOrderReplyReqBuilder extends Message.Builder {
   public Order order;
   public Reply reply;

   public DelOrderReplyReqBuilder order(Order order) {
      this.order = order;
      return this;
   }

   public DelOrderReplyReqBuilder reply(Reply reply) {
      this.reply = reply;
      return this;
   }

   public DelOrderReplyReq build() {
      return new DelOrderReplyReq(this.order, this.reply, this.buildUnknownFields());
   }
}
