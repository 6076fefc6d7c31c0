/*
 * Reads and writes DelPictureRsp on the wire. With no known tags, decode routes every field into
 * the builder's unknown fields, encode writes those bytes back verbatim and encodedSize reports
 * their length, keeping the two consistent.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class DelPictureRspAdapter extends ProtoAdapter<DelPictureRsp> {
  DelPictureRspAdapter(FieldEncoding fieldEncoding, Class<DelPictureRsp> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(DelPictureRsp value) {
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, DelPictureRsp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public DelPictureRsp decode(ProtoReader reader) throws IOException {
    DelPictureRsp.Builder builder = new DelPictureRsp.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      // The wire type is peeked before the field is consumed, so the raw adapter for that encoding
      // can read its value.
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
  public DelPictureRsp redact(DelPictureRsp value) {
    DelPictureRsp.Builder builder = value.newBuilder();
    // Redacting leaves an empty message, since unknown fields are its only content.
    builder.clearUnknownFields();
    return builder.build();
  }
}
