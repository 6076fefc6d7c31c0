/*
 * Protobuf response message with no declared fields. Its only content is the unknown bytes that
 * were decoded, which are kept so they survive a re-encode. Two responses are equal, and hash
 * alike, exactly when those bytes match.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CancelFollowRsp extends Message<CancelFollowRsp, CancelFollowRsp.Builder> {
  public static final ProtoAdapter<CancelFollowRsp> ADAPTER = new CancelFollowRspAdapter(FieldEncoding.LENGTH_DELIMITED, CancelFollowRsp.class);

  private static final long serialVersionUID = 0L;

  public CancelFollowRsp() {
    this(ByteString.EMPTY);
  }

  public CancelFollowRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof CancelFollowRsp && unknownFields().equals(((CancelFollowRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty here, so replace clamps its range to nothing and the result is
    // always "CancelFollowRsp{}".
    return builder.replace(0, 2, "CancelFollowRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<CancelFollowRsp, Builder> {
      public Builder() {
      }

      @Override
      public CancelFollowRsp build() {
        return new CancelFollowRsp(buildUnknownFields());
      }
    }
}
