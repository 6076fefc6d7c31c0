/*
 * Immutable Wire protobuf response with one optional UserInfo field and preserved unknown field
 * bytes. The Builder feeds build(), and newBuilder() reverses it for edits. H5RegisterRspAdapter
 * writes user under field number 2.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class H5RegisterRsp extends Message<H5RegisterRsp, H5RegisterRsp.Builder>
{
  public static final ProtoAdapter<H5RegisterRsp> ADAPTER = new H5RegisterRspAdapter(FieldEncoding.LENGTH_DELIMITED, H5RegisterRsp.class);
  private static final long serialVersionUID = 0L;
  public final UserInfo user;

  public H5RegisterRsp(UserInfo user)
  {
    this(user, ByteString.EMPTY);
  }

  public H5RegisterRsp(UserInfo user, ByteString unknownFields)
  {
    super(unknownFields);
    this.user = user;
  }

  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.user = this.user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof H5RegisterRsp))
      return false;
    H5RegisterRsp that = (H5RegisterRsp)other;
    // Unknown field bytes count toward equality as well as user.
    return (equals(unknownFields(), that.unknownFields())) && (equals(this.user, that.user));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Cached in the inherited hashCode field on the first call. 0 means not computed, so a zero
      // hash is recomputed each time.
      result = 37 * unknownFields().hashCode() + (this.user != null ? this.user.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.user != null)
      builder.append(", user=").append(this.user);
    // With user null nothing is appended, so the replace leaves just 'H5RegisterRsp{}'.
    return builder.replace(0, 2, "H5RegisterRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<H5RegisterRsp, Builder> {
      public UserInfo user;

      public H5RegisterRsp build()
      {
        return new H5RegisterRsp(this.user, buildUnknownFields());
      }

      public Builder user(UserInfo user)
      {
        this.user = user;
        return this;
      }
    }
}
