/*
 * Encodes DelReplyReq as fields 1, 2 and 3 holding a nested Reply, Show and Order, followed by the
 * preserved unknown-field bytes, and decodes that layout through DelReplyReq.Builder. Each field's
 * own ADAPTER handles its nested bytes, and a field left null is omitted from both the size and
 * the output.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class DelReplyReqAdapter extends ProtoAdapter<DelReplyReq> {
  DelReplyReqAdapter(FieldEncoding fieldEncoding, Class<DelReplyReq> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(DelReplyReq value) {
    // Sums the tagged size of each present field plus the unknown bytes; it must match what encode
    // writes, or a length prefix built from it would be wrong.
    return (value.reply != null ? Reply.ADAPTER.encodedSizeWithTag(1, value.reply) : 0)
        + (value.show != null ? Show.ADAPTER.encodedSizeWithTag(2, value.show) : 0)
        + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(3, value.order) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, DelReplyReq value) throws IOException {
    if (value.reply != null) Reply.ADAPTER.encodeWithTag(writer, 1, value.reply);
    if (value.show != null) Show.ADAPTER.encodeWithTag(writer, 2, value.show);
    if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 3, value.order);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public DelReplyReq decode(ProtoReader reader) throws IOException {
    DelReplyReq.Builder builder = new DelReplyReq.Builder();
    long token = reader.beginMessage();
    // Fields may arrive in any order; a repeated known tag overwrites the earlier value, and
    // unknown tags are kept with their wire type so they can be re-encoded.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.reply(Reply.ADAPTER.decode(reader)); break;
        case 2: builder.show(Show.ADAPTER.decode(reader)); break;
        case 3: builder.order(Order.ADAPTER.decode(reader)); break;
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
  public DelReplyReq redact(DelReplyReq value) {
    // Works on a copy from newBuilder, redacting each present nested message and then dropping
    // unknown fields, so the input message is left as it was.
    DelReplyReq.Builder builder = value.newBuilder();
    if (builder.reply != null) builder.reply = Reply.ADAPTER.redact(builder.reply);
    if (builder.show != null) builder.show = Show.ADAPTER.redact(builder.show);
    if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
    builder.clearUnknownFields();
    return builder.build();
  }
}
