/*
 * Immutable Wire protobuf request holding a token string, an optional Locate and a last_open_time
 * long, plus preserved unknown field bytes. Fields are set through the Builder and fixed at
 * build(), and newBuilder() copies them back for changes. HeartBeatReqAdapter writes them as
 * fields 1, 2 and 3.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class HeartBeatReq extends Message<HeartBeatReq, HeartBeatReq.Builder>
{
  public static final ProtoAdapter<HeartBeatReq> ADAPTER = new HeartBeatReqAdapter(FieldEncoding.LENGTH_DELIMITED, HeartBeatReq.class);
  /**
   * Default constants for the scalar fields. The constructor does not apply them, so unset fields
   * stay null.
   */
  public static final Long DEFAULT_LAST_OPEN_TIME = Long.valueOf(0L);
  public static final String DEFAULT_TOKEN = "";
  private static final long serialVersionUID = 0L;
  public final Locate locate;
  public final Long last_open_time;
  public final String token;

  public HeartBeatReq(String token, Locate locate, Long last_open_time)
  {
    this(token, locate, last_open_time, ByteString.EMPTY);
  }

  public HeartBeatReq(String token, Locate locate, Long last_open_time, ByteString unknownFields)
  {
    super(unknownFields);
    this.token = token;
    this.locate = locate;
    // Any field may be null; null fields are omitted when encoding.
    this.last_open_time = last_open_time;
  }

  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.token = this.token;
    builder.locate = this.locate;
    builder.last_open_time = this.last_open_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof HeartBeatReq))
      return false;
    HeartBeatReq that = (HeartBeatReq)other;
    // Equality covers token, locate, last_open_time and the unknown field bytes.
    return (equals(unknownFields(), that.unknownFields())) && (equals(this.token, that.token)) && (equals(this.locate, that.locate)) && (equals(this.last_open_time, that.last_open_time));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Each field folds into the running value with a multiplier of 37, with null counting as 0.
      // The result is cached in the inherited hashCode field while it is non-zero.
      result = 37 * unknownFields().hashCode() + (this.token != null ? this.token.hashCode() : 0);
      result = 37 * result + (this.locate != null ? this.locate.hashCode() : 0);
      result = 37 * result + (this.last_open_time != null ? this.last_open_time.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.token != null)
      builder.append(", token=").append(this.token);
    if (this.locate != null)
      builder.append(", locate=").append(this.locate);
    if (this.last_open_time != null)
      builder.append(", last_open_time=").append(this.last_open_time);
    // Present fields are appended with a leading ', ' that the replace turns into the prefix,
    // giving for example 'HeartBeatReq{token=t, last_open_time=5}'.
    return builder.replace(0, 2, "HeartBeatReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<HeartBeatReq, Builder> {
      public Long last_open_time;
      public Locate locate;
      public String token;

      public HeartBeatReq build()
      {
        return new HeartBeatReq(this.token, this.locate, this.last_open_time, buildUnknownFields());
      }

      public Builder last_open_time(Long last_open_time)
      {
        this.last_open_time = last_open_time;
        return this;
      }

      public Builder locate(Locate locate)
      {
        this.locate = locate;
        return this;
      }

      public Builder token(String token)
      {
        this.token = token;
        return this;
      }
    }
}
