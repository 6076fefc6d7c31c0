/*
 * Represents a reply with no declared fields, whose whole content is the unknown-field bytes
 * DelReplyRspAdapter kept while decoding; equals, hashCode and newBuilder look at those bytes
 * only.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelReplyRsp extends Message<DelReplyRsp, DelReplyRsp.Builder> {
  public static final ProtoAdapter<DelReplyRsp> ADAPTER = new DelReplyRspAdapter(FieldEncoding.LENGTH_DELIMITED, DelReplyRsp.class);

  private static final long serialVersionUID = 0L;

  public DelReplyRsp() {
    this(ByteString.EMPTY);
  }

  public DelReplyRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  /**
   * The copy carries the unknown fields, so build on it returns a message equal to this one.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if(!(other instanceof DelReplyRsp)) return false;
    return unknownFields().equals(((DelReplyRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "DelReplyRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<DelReplyRsp, Builder> {
      @Override
      public DelReplyRsp build() {
        // buildUnknownFields gathers whatever was added through addUnknownFields or
        // addUnknownField into the new message.
        return new DelReplyRsp(super.buildUnknownFields());
      }
    }
}
