/*
 * Converts Locate to and from the protobuf wire format, with lat under tag 1 and lng under tag 2,
 * each written as a double only when non-null.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class LocateAdapter extends ProtoAdapter<Locate> {
  LocateAdapter(FieldEncoding fieldEncoding, Class<Locate> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(Locate value) {
    // A double is written as a fixed 64-bit value, so each present coordinate costs one tag byte
    // plus eight. With both set and no unknown fields the size is 18.
    return (value.lat != null ? DOUBLE.encodedSizeWithTag(1, value.lat) : 0)
        + (value.lng != null ? DOUBLE.encodedSizeWithTag(2, value.lng) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, Locate value) throws IOException {
    if (value.lat != null) DOUBLE.encodeWithTag(writer, 1, value.lat);
    if (value.lng != null) DOUBLE.encodeWithTag(writer, 2, value.lng);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public Locate decode(ProtoReader reader) throws IOException {
    Locate.Builder builder = new Locate.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A repeated tag overwrites the earlier value.
        case 1: builder.lat(DOUBLE.decode(reader)); break;
        case 2: builder.lng(DOUBLE.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          // Tags that are not recognised are kept as unknown fields so they are written back on
          // re-encode.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public Locate redact(Locate value) {
    Locate.Builder builder = value.newBuilder();
    // The coordinates are kept as they are, and only the unknown fields are removed.
    builder.clearUnknownFields();
    return builder.build();
  }
}
