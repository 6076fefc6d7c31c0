package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Message with one repeated field, content at tag 1, held as an unmodifiable list.
 */
public final class ChatMsg extends Message {
  public static final ProtoAdapter ADAPTER = new ChatMsgAdapter(FieldEncoding.LENGTH_DELIMITED, ChatMsg.class);

  public final List content;

  private static final long serialVersionUID = 0L;

  public ChatMsg(List content) {
    this(content, ByteString.EMPTY);
  }

  public ChatMsg(List content, ByteString unknownFields) {
    super(unknownFields);
    // The list is copied, so later changes to the caller's or builder's list don't reach this
    // message.
    this.content = immutableCopyOf("content", content);
  }

  @Override
  public ChatMsg$Builder newBuilder() {
    ChatMsg$Builder builder = new ChatMsg$Builder();
    // The builder gets a mutable copy, so edits through it leave this message unchanged.
    builder.content = copyOf("content", content);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatMsg)) return false;
    ChatMsg o = (ChatMsg) other;
    // Lists compare element by element in order.
    return equals(unknownFields(), o.unknownFields())
        && equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
}
