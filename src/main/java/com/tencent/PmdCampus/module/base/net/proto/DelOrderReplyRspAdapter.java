/*
 * Converts DelOrderReplyRsp to and from the protobuf wire format. Because the message declares no
 * tags, decode keeps every field it meets as an unknown field, and encode and encodedSize emit
 * exactly those bytes, so a decode followed by an encode reproduces the input fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class DelOrderReplyRspAdapter extends ProtoAdapter<DelOrderReplyRsp> {
  DelOrderReplyRspAdapter(FieldEncoding fieldEncoding, Class<DelOrderReplyRsp> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(DelOrderReplyRsp value) {
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, DelOrderReplyRsp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public DelOrderReplyRsp decode(ProtoReader reader) throws IOException {
    DelOrderReplyRsp.Builder builder = new DelOrderReplyRsp.Builder();
    long token = reader.beginMessage();
    // nextTag returns -1 once the message ends; every other tag falls to the default branch.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      FieldEncoding fieldEncoding = reader.peekFieldEncoding();
      switch (tag) {
        default: {
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          break;
        }
      }
    }
    // The token from beginMessage must be handed back here to close this message's read.
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public DelOrderReplyRsp redact(DelOrderReplyRsp value) {
    DelOrderReplyRsp.Builder builder = value.newBuilder();
    builder.clearUnknownFields();
    return builder.build();
  }
}
