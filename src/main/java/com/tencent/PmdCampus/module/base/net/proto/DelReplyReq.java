/*
 * Carries a reply deletion request made of three optional nested messages, a Reply, a Show and an
 * Order, plus any unknown fields kept from decoding. DelReplyReqAdapter fills the nested Builder
 * field by field while decoding and reads the three public fields when encoding. newBuilder copies
 * all three and the unknown fields, so changing the builder and calling build yields a new message
 * while this one, whose fields are final, stays as it was.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelReplyReq extends Message<DelReplyReq, DelReplyReq.Builder> {
  public static final ProtoAdapter<DelReplyReq> ADAPTER = new DelReplyReqAdapter(FieldEncoding.LENGTH_DELIMITED, DelReplyReq.class);

  private static final long serialVersionUID = 0L;

  public final Reply reply;

  public final Show show;

  public final Order order;

  public DelReplyReq(Reply reply, Show show, Order order) {
    this(reply, show, order, ByteString.EMPTY);
  }

  public DelReplyReq(Reply reply, Show show, Order order, ByteString unknownFields) {
    super(unknownFields);
    this.reply = reply;
    this.show = show;
    this.order = order;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reply = reply;
    builder.show = show;
    builder.order = order;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if(other == this) return true;
    if(!(other instanceof DelReplyReq)) return false;
    DelReplyReq o = (DelReplyReq) other;
    // Compares the unknown bytes first and then each field with the inherited two-argument equals
    // helper, stopping at the first mismatch.
    return equals(unknownFields(), o.unknownFields())
    && equals(reply, o.reply)
    && equals(show, o.show)
    && equals(order, o.order);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if(result != 0) return result;
    // Starts from the unknown-field hash and, for each field in order, multiplies by 37 and adds
    // that field's hash, a null field adding 0; the result is cached in the inherited hashCode
    // field.
    result = unknownFields().hashCode();
    result = result * 37 + (reply != null ? reply.hashCode() : 0);
    result = result * 37 + (show != null ? show.hashCode() : 0);
    result = result * 37 + (order != null ? order.hashCode() : 0);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(reply != null) builder.append(", reply=").append(reply);
    if(show != null) builder.append(", show=").append(show);
    if(order != null) builder.append(", order=").append(order);
    // For example, with only show set the builder holds ", show=...", and replacing its first two
    // characters gives DelReplyReq{show=...}.
    return builder.replace(0, 2, "DelReplyReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<DelReplyReq, Builder> {
      public Reply reply;

      public Show show;

      public Order order;

      public Builder reply(Reply reply) {
        this.reply = reply;
        return this;
      }

      public Builder show(Show show) {
        this.show = show;
        return this;
      }

      public Builder order(Order order) {
        this.order = order;
        return this;
      }

      @Override
      public DelReplyReq build() {
        return new DelReplyReq(reply, show, order, super.buildUnknownFields());
      }
    }
}
