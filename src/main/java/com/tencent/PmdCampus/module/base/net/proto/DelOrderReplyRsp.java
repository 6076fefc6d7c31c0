/*
 * Models a message with no declared fields: its only content is the unknown-field bytes it
 * carries, which DelOrderReplyRspAdapter reads into the nested Builder and writes back unchanged.
 * Equality, hashing and newBuilder all depend on those bytes alone, so two instances decoded from
 * identical input compare equal.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelOrderReplyRsp extends Message<DelOrderReplyRsp, DelOrderReplyRsp.Builder> {
  /**
   * Shared codec for this type; LENGTH_DELIMITED means that, when nested in another message, it is
   * written as a length prefix followed by its body.
   */
  public static final ProtoAdapter<DelOrderReplyRsp> ADAPTER = new DelOrderReplyRspAdapter(FieldEncoding.LENGTH_DELIMITED, DelOrderReplyRsp.class);

  private static final long serialVersionUID = 0L;

  public DelOrderReplyRsp() {
    this(ByteString.EMPTY);
  }

  public DelOrderReplyRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if(!(other instanceof DelOrderReplyRsp)) return false;
    return unknownFields().equals(((DelOrderReplyRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "DelOrderReplyRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<DelOrderReplyRsp, Builder> {
      @Override
      public DelOrderReplyRsp build() {
        return new DelOrderReplyRsp(super.buildUnknownFields());
      }
    }
}
