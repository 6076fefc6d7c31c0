/*
 * Converts Banner to and from protobuf bytes, putting cover, tag, title and url on field numbers 1
 * to 4. encodedSize and encode must agree byte for byte, because the size becomes the length
 * prefix when a Banner is nested. Both skip null fields and put the preserved unknown bytes last.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class BannerAdapter extends ProtoAdapter<Banner> {
  BannerAdapter(FieldEncoding fieldEncoding, Class messageType) {
    super(fieldEncoding, messageType);
  }

  @Override
  public int encodedSize(Banner value) {
    int size = 0;
    // Each string costs a key byte, a length varint and its UTF-8 bytes, so cover "abc" gives 1 +
    // 1 + 3 = 5.
    if (value.cover != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cover);
    if (value.tag != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag);
    if (value.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
    if (value.url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url);
    size += value.unknownFields().size();
    return size;
  }

  @Override
  public void encode(ProtoWriter writer, Banner value) throws IOException {
    if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cover);
    if (value.tag != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag);
    if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
    if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public Banner decode(ProtoReader reader) throws IOException {
    Banner.Builder builder = new Banner.Builder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the earlier
    // value, so the last occurrence wins.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
        case 2: builder.tag(ProtoAdapter.STRING.decode(reader)); break;
        case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
        case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
        // Unrecognised fields are decoded in raw form and stored, so a later encode writes them
        // back.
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
  public Banner redact(Banner value) {
    Banner.Builder builder = value.newBuilder();
    builder.clearUnknownFields();
    return builder.build();
  }
}
