/*
 * Immutable Wire protobuf request carrying an optional UserInfo (field 1) and a code string (field
 * 2), plus preserved unknown field bytes. Values go in through the Builder and build(), and
 * newBuilder() copies them back out for edits. H5RegisterReqAdapter handles the byte encoding.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class H5RegisterReq extends Message<H5RegisterReq, H5RegisterReq.Builder>
{
  public static final ProtoAdapter<H5RegisterReq> ADAPTER = new H5RegisterReqAdapter(FieldEncoding.LENGTH_DELIMITED, H5RegisterReq.class);
  public static final String DEFAULT_CODE = "";
  private static final long serialVersionUID = 0L;
  public final String code;
  public final UserInfo user;

  public H5RegisterReq(UserInfo user, String code)
  {
    this(user, code, ByteString.EMPTY);
  }

  public H5RegisterReq(UserInfo user, String code, ByteString unknownFields)
  {
    super(unknownFields);
    this.user = user;
    // Both fields may be null; encoding then simply omits them.
    this.code = code;
  }

  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.user = this.user;
    builder.code = this.code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof H5RegisterReq))
      return false;
    H5RegisterReq that = (H5RegisterReq)other;
    // Unknown field bytes take part in equality alongside user and code, so otherwise equal
    // requests can still differ.
    return (equals(unknownFields(), that.unknownFields())) && (equals(this.user, that.user)) && (equals(this.code, that.code));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = 37 * unknownFields().hashCode() + (this.user != null ? this.user.hashCode() : 0);
      // Computed on the first call into the inherited hashCode field and reused while non-zero,
      // with null fields counting as 0.
      result = 37 * result + (this.code != null ? this.code.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.user != null)
      builder.append(", user=").append(this.user);
    if (this.code != null)
      builder.append(", code=").append(this.code);
    // Null fields are skipped. With only code 'x' set, the result is 'H5RegisterReq{code=x}'.
    return builder.replace(0, 2, "H5RegisterReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<H5RegisterReq, Builder> {
      public String code;
      public UserInfo user;

      public H5RegisterReq build()
      {
        return new H5RegisterReq(this.user, this.code, buildUnknownFields());
      }

      public Builder code(String code)
      {
        this.code = code;
        return this;
      }

      public Builder user(UserInfo user)
      {
        this.user = user;
        return this;
      }
    }
}
