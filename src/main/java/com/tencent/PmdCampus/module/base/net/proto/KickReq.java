/*
 * Represents a kick request that pairs a group chat with a user; both are message fields and
 * either may be null. Instances are immutable. Builder collects the two fields plus unknown fields
 * and build() creates the message, while newBuilder goes the other way for edits. Wire conversion
 * is done by KickReqAdapter, reached through ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class KickReq extends Message<KickReq, KickReq.Builder> {
  public static final ProtoAdapter<KickReq> ADAPTER = new KickReqAdapter(FieldEncoding.LENGTH_DELIMITED, KickReq.class);
  
  private static final long serialVersionUID = 0L;

  public final GroupChat gchat;

  public final UserInfo user;

  public KickReq(GroupChat gchat, UserInfo user) {
    this(gchat, user, ByteString.EMPTY);
  }

  public KickReq(GroupChat gchat, UserInfo user, ByteString unknownFields) {
    super(unknownFields);
    this.gchat = gchat;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gchat = gchat;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof KickReq)) return false;
    KickReq o2 = (KickReq) o;
    // Unknown fields take part in equality, so two requests with equal gchat and user but
    // different preserved bytes are not equal.
    return equals(unknownFields(), o2.unknownFields()) && equals(gchat, o2.gchat) && equals(user, o2.user);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field. For an unknown-field hash h the result is (h*37 +
    // gchat hash)*37 + user hash, with 0 used for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gchat != null ? gchat.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gchat != null) builder.append(", gchat=").append(gchat);
    if (user != null) builder.append(", user=").append(user);
    // With only user set this gives KickReq{user=...}. With neither field set, replace on the
    // empty builder just inserts the prefix, giving KickReq{}.
    return builder.replace(0, 2, "KickReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<KickReq, Builder> {
      public GroupChat gchat;

      public UserInfo user;

      public Builder() {
      }

      public Builder gchat(GroupChat gchat) {
        this.gchat = gchat;
        return this;
      }

      public Builder user(UserInfo user) {
        this.user = user;
        return this;
      }

      @Override
      public KickReq build() {
        return new KickReq(gchat, user, buildUnknownFields());
      }
    }
}
