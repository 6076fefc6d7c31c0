/*
 * Converts HeartBeatReq to and from protobuf bytes, with token as field 1, locate as field 2 and
 * last_open_time as an int64 field 3. encodedSize and encode cover the same fields in the same
 * order. decode fills a Builder tag by tag and keeps unknown tags, and redact returns a copy with
 * locate redacted.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class HeartBeatReqAdapter extends ProtoAdapter
{
  HeartBeatReqAdapter(FieldEncoding fieldEncoding, Class javaType)
  {
    super(fieldEncoding, javaType);
  }

  public void encode(ProtoWriter writer, Object value)
    throws IOException
  {
    // These raw-type overloads cast and forward to the typed methods below.
    encode(writer, (HeartBeatReq)value);
  }

  public int encodedSize(Object value)
  {
    return encodedSize((HeartBeatReq)value);
  }

  public Object redact(Object value)
  {
    return redact((HeartBeatReq)value);
  }

  public int encodedSize(HeartBeatReq req)
  {
    int tokenSize = req.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, req.token) : 0;
    int locateSize = req.locate != null ? Locate.ADAPTER.encodedSizeWithTag(2, req.locate) : 0;
    // int64 is a varint. last_open_time 0 under field 3 costs a key byte plus one value byte, 2 in
    // all, while a negative value takes the full 10-byte varint.
    int lastOpenTimeSize = req.last_open_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, req.last_open_time) : 0;
    return tokenSize + locateSize + lastOpenTimeSize + req.unknownFields().size();
  }

  public void encode(ProtoWriter writer, HeartBeatReq req)
    throws IOException
  {
    if (req.token != null)
      ProtoAdapter.STRING.encodeWithTag(writer, 1, req.token);
    if (req.locate != null)
      Locate.ADAPTER.encodeWithTag(writer, 2, req.locate);
    if (req.last_open_time != null)
      ProtoAdapter.INT64.encodeWithTag(writer, 3, req.last_open_time);
    writer.writeBytes(req.unknownFields());
  }

  public HeartBeatReq decode(ProtoReader reader)
    throws IOException
  {
    HeartBeatReq.Builder builder = new HeartBeatReq.Builder();
    long messageToken = reader.beginMessage();
    while (true)
    {
      int tag = reader.nextTag();
      // A -1 from nextTag ends the message, and the builder is built.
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
        // Unknown tags keep their wire type, so encode can write them back.
        builder.addUnknownField(tag, fieldEncoding, value);
        break;
      case 1:
        builder.token(ProtoAdapter.STRING.decode(reader));
        break;
      case 2:
        builder.locate(Locate.ADAPTER.decode(reader));
        break;
      case 3:
        builder.last_open_time(ProtoAdapter.INT64.decode(reader));
      }
    }
  }

  public HeartBeatReq redact(HeartBeatReq req)
  {
    HeartBeatReq.Builder builder = req.newBuilder();
    if (builder.locate != null)
      builder.locate = Locate.ADAPTER.redact(builder.locate);
    // token and last_open_time are copied unchanged, and unknown fields are dropped.
    builder.clearUnknownFields();
    return builder.build();
  }
}
