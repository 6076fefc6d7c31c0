package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ChatMsgAdapter extends ProtoAdapter<ChatMsg> {
  ChatMsgAdapter(FieldEncoding fieldEncoding, Class messageType) {
    super(fieldEncoding, messageType);
  }

  @Override
  public int encodedSize(ChatMsg value) {
    int size = 0;
    // A repeated field writes one tagged record per element; an empty list adds 0 bytes.
    size += Content.ADAPTER.asRepeated().encodedSizeWithTag(1, value.content);
    size += value.unknownFields().size();
    return size;
  }

  @Override
  public void encode(ProtoWriter writer, ChatMsg value) throws IOException {
    if (value.content != null) Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.content);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public ChatMsg decode(ProtoReader reader) throws IOException {
    ChatMsg$Builder builder = new ChatMsg$Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Each tag 1 record appends one element, so wire order becomes list order and duplicates
        // are kept.
        case 1: builder.content.add(Content.ADAPTER.decode(reader)); break;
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
  public ChatMsg redact(ChatMsg value) {
    ChatMsg$Builder builder = value.newBuilder();
    // Elements are redacted through Content.ADAPTER in the builder's copy only.
    ChatMsg.redactElements(builder.content, Content.ADAPTER);
    builder.clearUnknownFields();
    return builder.build();
  }
}
