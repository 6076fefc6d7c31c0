/*
 * Reads and writes CancelFollowReq in protobuf form. Field 1 is handed to the Order adapter and
 * field 2 to the Follower adapter, so each nested message is written as a length-delimited value
 * under its tag. Unknown fields read by decode are kept, and encode writes them back after the
 * known fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class CancelFollowReqAdapter extends ProtoAdapter<CancelFollowReq> {
  CancelFollowReqAdapter(FieldEncoding fieldEncoding, Class messageType) {
    super(fieldEncoding, messageType);
  }

  @Override
  public int encodedSize(CancelFollowReq value) {
    int size = 0;
    // This size must match exactly what encode writes; the nested adapter's size includes the tag
    // and the length prefix.
    if (value.order != null) size += Order.ADAPTER.encodedSizeWithTag(1, value.order);
    if (value.myfollowinfo != null) size += Follower.ADAPTER.encodedSizeWithTag(2, value.myfollowinfo);
    size += value.unknownFields().size();
    return size;
  }

  @Override
  public void encode(ProtoWriter writer, CancelFollowReq value) throws IOException {
    if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
    if (value.myfollowinfo != null) Follower.ADAPTER.encodeWithTag(writer, 2, value.myfollowinfo);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CancelFollowReq decode(ProtoReader reader) throws IOException {
    CancelFollowReq.Builder builder = new CancelFollowReq.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If field 1 appears more than once, the later Order replaces the earlier one and is not
        // merged with it.
        case 1: builder.order(Order.ADAPTER.decode(reader)); break;
        case 2: builder.myfollowinfo(Follower.ADAPTER.decode(reader)); break;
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
  public CancelFollowReq redact(CancelFollowReq value) {
    CancelFollowReq.Builder builder = value.newBuilder();
    // Redaction recurses into each present nested message, so the nested adapters decide what is
    // removed inside them; this level only drops unknown fields.
    if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
    if (builder.myfollowinfo != null) builder.myfollowinfo = Follower.ADAPTER.redact(builder.myfollowinfo);
    builder.clearUnknownFields();
    return builder.build();
  }
}
