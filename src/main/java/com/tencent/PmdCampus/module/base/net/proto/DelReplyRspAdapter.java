/*
 * Moves DelReplyRsp between objects and protobuf bytes. Every tag it reads is unknown to it, so
 * decode stores each as an unknown field with its wire type, while encode writes those stored
 * bytes back unchanged and encodedSize reports their length.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class DelReplyRspAdapter extends ProtoAdapter<DelReplyRsp> {
  DelReplyRspAdapter(FieldEncoding fieldEncoding, Class<DelReplyRsp> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(DelReplyRsp value) {
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, DelReplyRsp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public DelReplyRsp decode(ProtoReader reader) throws IOException {
    DelReplyRsp.Builder builder = new DelReplyRsp.Builder();
    long token = reader.beginMessage();
    // The loop runs until nextTag reports -1 at the message end; an empty message yields a
    // DelReplyRsp with no unknown fields.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      FieldEncoding fieldEncoding = reader.peekFieldEncoding();
      switch (tag) {
        default: {
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          break;
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public DelReplyRsp redact(DelReplyRsp value) {
    // Clearing the unknown fields leaves an empty message.
    DelReplyRsp.Builder builder = value.newBuilder();
    builder.clearUnknownFields();
    return builder.build();
  }
}
