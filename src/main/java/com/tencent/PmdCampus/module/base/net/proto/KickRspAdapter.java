/*
 * Converts KickRsp to and from the wire format by passing unknown bytes straight through. Encode
 * writes them as they are, and decode keeps every field it meets as unknown.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class KickRspAdapter extends ProtoAdapter<KickRsp> {
  KickRspAdapter(FieldEncoding fieldEncoding, Class<KickRsp> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(KickRsp value) {
    // With no declared fields the size is only the preserved bytes, so a message built with
    // nothing encodes to zero bytes.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, KickRsp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public KickRsp decode(ProtoReader reader) throws IOException {
    KickRsp.Builder builder = new KickRsp.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      // Every tag is unknown here, so no switch is needed. peekFieldEncoding tells the raw adapter
      // how to read the value.
      FieldEncoding fieldEncoding = reader.peekFieldEncoding();
      builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public KickRsp redact(KickRsp value) {
    KickRsp.Builder builder = value.newBuilder();
    // Redaction leaves nothing, since the unknown fields are the only content.
    builder.clearUnknownFields();
    return builder.build();
  }
}
