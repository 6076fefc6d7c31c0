/*
 * Converts H5RegisterReq to and from protobuf bytes, with user under field 1, code under field 2
 * as a string, and anything else preserved as unknown fields. encodedSize and encode walk the
 * fields in the same order and must stay in step. decode rebuilds the request through the Builder,
 * and redact returns a cleaned copy.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class H5RegisterReqAdapter extends ProtoAdapter
{
  H5RegisterReqAdapter(FieldEncoding fieldEncoding, Class javaType)
  {
    super(fieldEncoding, javaType);
  }

  public void encode(ProtoWriter writer, Object value)
    throws IOException
  {
    // Because the class extends the raw ProtoAdapter, these Object overloads cast and forward to
    // the typed versions below.
    encode(writer, (H5RegisterReq)value);
  }

  public int encodedSize(Object value)
  {
    return encodedSize((H5RegisterReq)value);
  }

  public Object redact(Object value)
  {
    return redact((H5RegisterReq)value);
  }

  public int encodedSize(H5RegisterReq req)
  {
    int userSize = req.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, req.user) : 0;
    // A string field costs a key byte, a length varint and its UTF-8 bytes. For example, code
    // 'abc' under field 2 is 1 + 1 + 3 = 5 bytes.
    int codeSize = req.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, req.code) : 0;
    return userSize + codeSize + req.unknownFields().size();
  }

  public void encode(ProtoWriter writer, H5RegisterReq req)
    throws IOException
  {
    if (req.user != null)
      UserInfo.ADAPTER.encodeWithTag(writer, 1, req.user);
    if (req.code != null)
      ProtoAdapter.STRING.encodeWithTag(writer, 2, req.code);
    writer.writeBytes(req.unknownFields());
  }

  public H5RegisterReq decode(ProtoReader reader)
    throws IOException
  {
    H5RegisterReq.Builder builder = new H5RegisterReq.Builder();
    long messageToken = reader.beginMessage();
    while (true)
    {
      int tag = reader.nextTag();
      // nextTag returns -1 once this message's bytes are used up.
      if (tag == -1)
      {
        reader.endMessage(messageToken);
        return builder.build();
      }
      switch (tag)
      {
      default:
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Unrecognised tags are decoded by wire type and kept, so re-encoding writes them back.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
        break;
      case 1:
        builder.user(UserInfo.ADAPTER.decode(reader));
        break;
      case 2:
        builder.code(ProtoAdapter.STRING.decode(reader));
      }
    }
  }

  public H5RegisterReq redact(H5RegisterReq req)
  {
    H5RegisterReq.Builder builder = req.newBuilder();
    if (builder.user != null)
      builder.user = UserInfo.ADAPTER.redact(builder.user);
    builder.clearUnknownFields();
    return builder.build();
  }
}
