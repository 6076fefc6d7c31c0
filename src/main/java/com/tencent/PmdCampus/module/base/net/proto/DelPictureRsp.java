/*
 * Represents a reply with no declared fields; the only data it holds is the unknown-field bytes
 * that DelPictureRspAdapter captured while decoding, and equals, hashCode and newBuilder consult
 * nothing else.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelPictureRsp extends Message<DelPictureRsp, DelPictureRsp.Builder> {
  public static final ProtoAdapter<DelPictureRsp> ADAPTER = new DelPictureRspAdapter(FieldEncoding.LENGTH_DELIMITED, DelPictureRsp.class);

  private static final long serialVersionUID = 0L;

  public DelPictureRsp() {
    this(ByteString.EMPTY);
  }

  public DelPictureRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if(other == this) return true;
    if(!(other instanceof DelPictureRsp)) return false;
    return unknownFields().equals(((DelPictureRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Computed from the unknown-field bytes on each call rather than cached in the inherited
    // hashCode field.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) on it just inserts the prefix and the result is
    // always DelPictureRsp{}.
    return builder.replace(0, 2, "DelPictureRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<DelPictureRsp, Builder> {
      @Override
      public DelPictureRsp build() {
        return new DelPictureRsp(super.buildUnknownFields());
      }
    }
}
