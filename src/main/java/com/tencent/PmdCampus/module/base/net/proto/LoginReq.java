/*
 * Represents a login request with no declared fields, carrying only unknown-field bytes through
 * Builder and LoginReqAdapter. Equality and hashing depend on those bytes alone.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class LoginReq extends Message<LoginReq, LoginReq.Builder> {
  public static final ProtoAdapter<LoginReq> ADAPTER = new LoginReqAdapter(FieldEncoding.LENGTH_DELIMITED, LoginReq.class);
  
  private static final long serialVersionUID = 0L;

  public LoginReq() {
    this(ByteString.EMPTY);
  }

  public LoginReq(ByteString unknownFields) {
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
    // Two LoginReq messages are equal when they hold the same unknown fields.
    if (o == this) return true;
    if (!(o instanceof LoginReq)) return false;
    return unknownFields().equals(((LoginReq) o).unknownFields());
  }

  @Override
  public int hashCode() {
    // Consistent with equals, since equal unknown bytes give equal hashes. Unlike the messages
    // with fields, this hash is not cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so the result is always LoginReq{}.
    return builder.replace(0, 2, "LoginReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<LoginReq, Builder> {
      public Builder() {
      }

      @Override
      public LoginReq build() {
        // Only the collected unknown fields carry over, because there is nothing else to set.
        return new LoginReq(buildUnknownFields());
      }
    }
}
