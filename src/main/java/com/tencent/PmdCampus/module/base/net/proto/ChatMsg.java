/*
 * Protobuf message holding a repeated list of Content entries, with its adapter nested inside the
 * class. The constructor stores the list through immutableCopyOf, and newBuilder gives the Builder
 * a list made by copyOf. decode appends each Content it reads to the Builder's own list and then
 * builds. Unknown bytes are kept through decode, encode and newBuilder; only redact drops them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class ChatMsg extends Message<ChatMsg, ChatMsg.Builder> {
  public static final ProtoAdapter<ChatMsg> ADAPTER = new ChatMsgAdapter(FieldEncoding.LENGTH_DELIMITED, ChatMsg.class);

  public final List<Content> content;

  private static final long serialVersionUID = 0L;

  public ChatMsg(List<Content> content) {
    this(content, ByteString.EMPTY);
  }

  public ChatMsg(List<Content> content, ByteString unknownFields) {
    super(unknownFields);
    this.content = immutableCopyOf("content", content);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = copyOf("content", content);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatMsg)) return false;
    ChatMsg o = (ChatMsg) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list adds 1 here, not 0 as for single fields. An empty list's List.hashCode is also
      // 1, so for unknown-field hash h both cases give h * 37 + 1.
      result = result * 37 + (content != null ? content.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    return builder.replace(0, 2, "ChatMsg{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<ChatMsg, Builder> {
      public List<Content> content;

      public Builder() {
        // Starts with an empty mutable list, so decode can call content.add without setting a list
        // first.
        content = ChatMsg.newMutableList();
      }

      public Builder content(List<Content> content) {
        // The Builder keeps a reference to the caller's list, so changes made to that list before
        // build still appear in the built message.
        ChatMsg.checkElementsNotNull(content);
        this.content = content;
        return this;
      }

      @Override
      public ChatMsg build() {
        return new ChatMsg(content, buildUnknownFields());
      }
    }

    static final class ChatMsgAdapter extends ProtoAdapter<ChatMsg> {
      ChatMsgAdapter(FieldEncoding fieldEncoding, Class messageType) {
        super(fieldEncoding, messageType);
      }

      @Override
      public int encodedSize(ChatMsg value) {
        int size = 0;
        // The repeated adapter writes one tagged entry per element, so the size is summed over the
        // list; for example, three Contents give three key-and-length headers plus their bodies.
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
        ChatMsg.Builder builder = new ChatMsg.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each occurrence of tag 1 is one element, appended in wire order, so the list keeps
            // the order in which the entries were encoded.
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
        ChatMsg.Builder builder = value.newBuilder();
        // Replaces every Content in the Builder's list with its redacted form through the Content
        // adapter, before the unknown fields are cleared.
        ChatMsg.redactElements(builder.content, Content.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
}
