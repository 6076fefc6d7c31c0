/*
 * Converts H5RegisterRsp to and from protobuf bytes, carrying user under field number 2 and
 * passing unknown fields through. encodedSize must equal what encode writes, and decode rebuilds
 * the response via the Builder until the end of the message. redact returns a copy with user
 * redacted and unknown fields removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class H5RegisterRspAdapter extends ProtoAdapter
{
  H5RegisterRspAdapter(FieldEncoding fieldEncoding, Class javaType)
  {
    super(fieldEncoding, javaType);
  }

  public void encode(ProtoWriter writer, Object value)
    throws IOException
  {
    // These Object overloads, required by the raw ProtoAdapter base, cast and delegate to the
    // typed methods.
    encode(writer, (H5RegisterRsp)value);
  }

  public int encodedSize(Object value)
  {
    return encodedSize((H5RegisterRsp)value);
  }

  public Object redact(Object value)
  {
    return redact((H5RegisterRsp)value);
  }

  public int encodedSize(H5RegisterRsp rsp)
  {
    // Field 2 is used here, not 1. As a length-delimited field its key byte is (2 << 3) | 2 = 18,
    // followed by the length and the UserInfo bytes.
    int userSize = rsp.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, rsp.user) : 0;
    return userSize + rsp.unknownFields().size();
  }

  public void encode(ProtoWriter writer, H5RegisterRsp rsp)
    throws IOException
  {
    if (rsp.user != null)
      UserInfo.ADAPTER.encodeWithTag(writer, 2, rsp.user);
    writer.writeBytes(rsp.unknownFields());
  }

  public H5RegisterRsp decode(ProtoReader reader)
    throws IOException
  {
    H5RegisterRsp.Builder builder = new H5RegisterRsp.Builder();
    long messageToken = reader.beginMessage();
    while (true)
    {
      int tag = reader.nextTag();
      if (tag == -1)
      {
        reader.endMessage(messageToken);
        return builder.build();
      }
      switch (tag)
      {
      default:
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
        break;
      case 2:
        // Only tag 2 maps to user; a tag 1 in the input would be kept as an unknown field.
        builder.user(UserInfo.ADAPTER.decode(reader));
      }
    }
  }

  public H5RegisterRsp redact(H5RegisterRsp rsp)
  {
    H5RegisterRsp.Builder builder = rsp.newBuilder();
    if (builder.user != null)
      builder.user = UserInfo.ADAPTER.redact(builder.user);
    builder.clearUnknownFields();
    return builder.build();
  }
}
