/*
 * Represents a kick response that declares no fields of its own, so its whole content is the
 * unknown-field bytes it carries. Equality, hashing and the builder all reduce to those bytes.
 * KickRspAdapter does the wire conversion.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class KickRsp extends Message<KickRsp, KickRsp.Builder> {
  public static final ProtoAdapter<KickRsp> ADAPTER = new KickRspAdapter(FieldEncoding.LENGTH_DELIMITED, KickRsp.class);
  
  private static final long serialVersionUID = 0L;

  public KickRsp() {
    this(ByteString.EMPTY);
  }

  public KickRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    // instanceof is false for null, so comparing with null returns false without a separate check.
    return o instanceof KickRsp && unknownFields().equals(((KickRsp) o).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace just inserts the prefix and the result is always KickRsp{}.
    return builder.replace(0, 2, "KickRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<KickRsp, Builder> {
      public Builder() {
      }

      @Override
      public KickRsp build() {
        return new KickRsp(buildUnknownFields());
      }
    }
}
