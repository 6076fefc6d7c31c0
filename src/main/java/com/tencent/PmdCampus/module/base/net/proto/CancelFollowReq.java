/*
 * Immutable protobuf request holding two nested messages, an Order and a Follower, either of which
 * may be null. Instances are made through Builder. newBuilder copies the current values and the
 * unknown bytes into a new Builder, so a changed copy can be built without touching this one. The
 * shared ADAPTER handles serialization.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CancelFollowReq extends Message<CancelFollowReq, CancelFollowReq.Builder> {
  public static final ProtoAdapter<CancelFollowReq> ADAPTER = new CancelFollowReqAdapter(FieldEncoding.LENGTH_DELIMITED, CancelFollowReq.class);

  public final Order order;

  public final Follower myfollowinfo;

  private static final long serialVersionUID = 0L;

  /**
   * Uses empty unknown fields, so encoding writes only the two nested messages.
   */
  public CancelFollowReq(Order order, Follower myfollowinfo) {
    this(order, myfollowinfo, ByteString.EMPTY);
  }

  public CancelFollowReq(Order order, Follower myfollowinfo, ByteString unknownFields) {
    super(unknownFields);
    this.order = order;
    this.myfollowinfo = myfollowinfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.order = order;
    builder.myfollowinfo = myfollowinfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CancelFollowReq)) return false;
    CancelFollowReq o = (CancelFollowReq) other;
    // Nested messages are compared with their own equals, so two requests match only when their
    // unknown bytes and both nested values match.
    return equals(unknownFields(), o.unknownFields())
        && equals(order, o.order)
        && equals(myfollowinfo, o.myfollowinfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null nested field contributes 0. The result is stored in the inherited cache, so later
      // calls skip the nested hashCode calls.
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (myfollowinfo != null ? myfollowinfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order != null) builder.append(", order=").append(order);
    if (myfollowinfo != null) builder.append(", myfollowinfo=").append(myfollowinfo);
    return builder.replace(0, 2, "CancelFollowReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<CancelFollowReq, Builder> {
      public Order order;

      public Follower myfollowinfo;

      public Builder() {
      }

      public Builder order(Order order) {
        this.order = order;
        return this;
      }

      public Builder myfollowinfo(Follower myfollowinfo) {
        this.myfollowinfo = myfollowinfo;
        return this;
      }

      @Override
      public CancelFollowReq build() {
        return new CancelFollowReq(order, myfollowinfo, buildUnknownFields());
      }
    }
}
