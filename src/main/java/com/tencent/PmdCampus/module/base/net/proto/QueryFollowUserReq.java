/*
 * Holds a request with two optional embedded UserInfo messages, user on tag 1 and luser on tag 2,
 * and encodes, decodes and redacts it through the static ADAPTER. Both fields are read straight
 * into a Builder and frozen by build(), while unknown tags are carried along as raw bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryFollowUserReq extends Message {
  /**
   * The Object overloads cast and hand off to the typed overloads, so a value of another type
   * throws ClassCastException.
   */
  public static final ProtoAdapter<QueryFollowUserReq> ADAPTER = new ProtoAdapter( FieldEncoding.LENGTH_DELIMITED, QueryFollowUserReq.class) {
    public void encode( ProtoWriter writer, Object value) throws IOException {
      encode( writer, (QueryFollowUserReq) value);
    }

    public int encodedSize( Object value) {
      return encodedSize( (QueryFollowUserReq) value);
    }

    public Object redact( Object value) {
      return redact( (QueryFollowUserReq) value);
    }

    public int encodedSize( QueryFollowUserReq in) {
      // A null field contributes nothing; a present one counts its tag, length prefix and nested
      // UserInfo body as UserInfo.ADAPTER reports them.
      return ( in.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, in.user) : 0)
          + ( in.luser != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, in.luser) : 0)
          + in.unknownFields().size();
    }

    public void encode( ProtoWriter writer, QueryFollowUserReq in) throws IOException {
      if (in.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, in.user);
      if (in.luser != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, in.luser);
      // Unknown bytes are written last, after both known fields.
      writer.writeBytes(in.unknownFields());
    }

    @Override
    public QueryFollowUserReq decode( ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token so decoding stops at this
      // message's boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the second UserInfo replaces the first instead of being merged
          // into it.
          case 1: builder.user(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.luser(UserInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are decoded by their wire encoding and kept so a later encode writes them
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    public QueryFollowUserReq redact( QueryFollowUserReq in) {
      Builder builder = in.newBuilder();
      // Each present UserInfo is redacted recursively through its own adapter; unknown fields are
      // then dropped.
      if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
      if (builder.luser != null) builder.luser = UserInfo.ADAPTER.redact(builder.luser);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  private static final long serialVersionUID = 0L;

  public final UserInfo user;

  public final UserInfo luser;

  public QueryFollowUserReq( UserInfo user, UserInfo luser) {
    this(user, luser, ByteString.EMPTY);
  }

  public QueryFollowUserReq( UserInfo user, UserInfo luser, ByteString unknownFields) {
    super(unknownFields);
    this.user = user;
    // Both fields are stored as given, with no null check, so either may be null and encode simply
    // omits it.
    this.luser = luser;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.luser = luser;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals( Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryFollowUserReq)) return false;
    QueryFollowUserReq o = (QueryFollowUserReq) other;
    // Unknown fields count toward equality, not only user and luser.
    return equals(unknownFields(), o.unknownFields())
        && equals(user, o.user)
        && equals(luser, o.luser);
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash; each null field contributes 0 before the multiply-by-37 step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (luser != null ? luser.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    if (luser != null) builder.append(", luser=").append(luser);
    // The leading ", " of the first present field is swapped for the class prefix; with only luser
    // set, the result starts QueryFollowUserReq{luser=.
    return builder.replace(0, 2, "QueryFollowUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public UserInfo user;

    public UserInfo luser;

    /**
     * Leaves both fields null, which is what decode relies on when a tag never appears.
     */
    public Builder() {
    }

    public Builder user( UserInfo user) {
      this.user = user;
      return this;
    }

    public Builder luser( UserInfo luser) {
      this.luser = luser;
      return this;
    }

    @Override
    public QueryFollowUserReq build() {
      // Unknown fields collected while decoding, or copied by newBuilder(), are attached to the
      // new instance.
      return new QueryFollowUserReq(user, luser, buildUnknownFields());
    }
  }
}
