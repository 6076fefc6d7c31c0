/*
 * Serializes CancelFollowRsp as nothing but its preserved unknown bytes, so encodedSize is just
 * their length and an empty response encodes to zero bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class CancelFollowRspAdapter extends ProtoAdapter<CancelFollowRsp> {
  CancelFollowRspAdapter(FieldEncoding fieldEncoding, Class messageType) {
    super(fieldEncoding, messageType);
  }

  @Override
  public int encodedSize(CancelFollowRsp value) {
    int size = 0;
    size += value.unknownFields().size();
    return size;
  }

  @Override
  public void encode(ProtoWriter writer, CancelFollowRsp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CancelFollowRsp decode(ProtoReader reader) throws IOException {
    CancelFollowRsp.Builder builder = new CancelFollowRsp.Builder();
    long token = reader.beginMessage();
    // Every tag goes to the default branch, where each field is decoded in its raw wire form and
    // stored so that encode reproduces it.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public CancelFollowRsp redact(CancelFollowRsp value) {
    CancelFollowRsp.Builder builder = value.newBuilder();
    builder.clearUnknownFields();
    return builder.build();
  }
}
