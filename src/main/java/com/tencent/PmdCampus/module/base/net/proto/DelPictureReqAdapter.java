/*
 * Encodes DelPictureReq as field 1 carrying a nested Picture, followed by any preserved unknown
 * fields, and decodes the same layout back through DelPictureReq.Builder. A null pic is left out
 * of both the bytes and the size.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class DelPictureReqAdapter extends ProtoAdapter<DelPictureReq> {
  DelPictureReqAdapter(FieldEncoding fieldEncoding, Class<DelPictureReq> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(DelPictureReq value) {
    // Must agree byte for byte with encode: an absent pic counts 0, and the unknown fields count
    // their raw length.
    return (value.pic != null ? Picture.ADAPTER.encodedSizeWithTag(1, value.pic) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, DelPictureReq value) throws IOException {
    if (value.pic != null) Picture.ADAPTER.encodeWithTag(writer, 1, value.pic);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public DelPictureReq decode(ProtoReader reader) throws IOException {
    DelPictureReq.Builder builder = new DelPictureReq.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If tag 1 appears more than once, the later Picture replaces the earlier one in the
        // builder.
        case 1: builder.pic(Picture.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public DelPictureReq redact(DelPictureReq value) {
    DelPictureReq.Builder builder = value.newBuilder();
    // Works on a copy from newBuilder, so the input is untouched; redaction recurses into the
    // nested Picture before unknown fields are dropped.
    if (builder.pic != null) builder.pic = Picture.ADAPTER.redact(builder.pic);
    builder.clearUnknownFields();
    return builder.build();
  }
}
