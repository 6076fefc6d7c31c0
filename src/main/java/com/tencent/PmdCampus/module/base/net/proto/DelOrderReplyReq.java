/*
 * Immutable Wire message that pairs an Order with a Reply; each is optional and null when unset.
 * Its adapter, a separate class in this package, encodes them under tags 1 and 2, and the Builder
 * assembles instances for callers and for decoding.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelOrderReplyReq extends Message<DelOrderReplyReq, DelOrderReplyReq.Builder> {
   /**
    * Shared adapter instance from DelOrderReplyReqAdapter, which reads and writes order and reply
    * and fills a Builder when decoding.
    */
   public static final ProtoAdapter<DelOrderReplyReq> ADAPTER = new DelOrderReplyReqAdapter(FieldEncoding.LENGTH_DELIMITED, DelOrderReplyReq.class);
   private static final long serialVersionUID = 0L;
   public final Order order;
   public final Reply reply;

   public DelOrderReplyReq(Order order, Reply reply) {
      this(order, reply, ByteString.EMPTY);
   }

   /**
    * Unknown fields hold the bytes of tags other than 1 and 2, so a decoded request re-encodes
    * them unchanged.
    */
   public DelOrderReplyReq(Order order, Reply reply, ByteString unknownFields) {
      super(unknownFields);
      this.order = order;
      this.reply = reply;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.order = this.order;
      builder.reply = this.reply;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof DelOrderReplyReq) {
            DelOrderReplyReq o = (DelOrderReplyReq)other;
            if(this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.order, o.order)) {
               result = this.equals(this.reply, o.reply);
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * The hash is computed once and cached, with zero meaning not yet computed. With both fields
    * null it reduces to the unknown-fields hash times 1369 (37 × 37).
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.order != null?this.order.hashCode():0);
         result = result * 37 + (this.reply != null?this.reply.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.order != null) {
         builder.append(", order=").append(this.order);
      }

      if(this.reply != null) {
         builder.append(", reply=").append(this.reply);
      }

      // Drops the leading ", " of the first field; with neither field set the result is
      // "DelOrderReplyReq{}".
      return builder.replace(0, 2, "DelOrderReplyReq{").append('}').toString();
   }

    /**
     * Has no constructor of its own: both fields start null, and build() keeps whatever unknown
     * fields were added.
     */
    public static final class Builder extends Message.Builder<DelOrderReplyReq, Builder> {
       public Order order;
       public Reply reply;

       public Builder order(Order order) {
          this.order = order;
          return this;
       }

       public Builder reply(Reply reply) {
          this.reply = reply;
          return this;
       }

       public DelOrderReplyReq build() {
          return new DelOrderReplyReq(this.order, this.reply, this.buildUnknownFields());
       }
    }
}
