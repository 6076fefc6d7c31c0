/*
 * Pairs an optional GroupChat (tag 1) with a repeated list of Content (tag 2) and converts them to
 * and from protobuf bytes through ADAPTER. Decoding appends one Content to the Builder's list for
 * each tag-2 record, and build turns that list into an immutable copy held by the message.
 * newBuilder copies the list back into a mutable one, so edits made through a Builder never touch
 * an existing message. Unknown tags are kept and re-emitted, and redact strips them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class OrderChatMsg extends Message<OrderChatMsg, OrderChatMsg.Builder> {

  private static final long serialVersionUID = 0L;

  public final GroupChat gchat;

  public final List<Content> content;

  public static final ProtoAdapter<OrderChatMsg> ADAPTER = new ProtoAdapter<OrderChatMsg>(FieldEncoding.LENGTH_DELIMITED, OrderChatMsg.class) {
    @Override
    public int encodedSize(OrderChatMsg value) {
      // The repeated adapter sums each element's tagged size, so an empty list contributes 0
      // bytes.
      return (value.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, value.gchat) : 0)
          + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderChatMsg value) throws IOException {
      if (value.gchat != null) GroupChat.ADAPTER.encodeWithTag(writer, 1, value.gchat);
      if (value.content != null) Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderChatMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gchat(GroupChat.ADAPTER.decode(reader)); break;
          // Each tag-2 record holds one element; the list is appended to in stream order, so three
          // records decode to a three-element list in the same order.
          case 2: builder.content.add(Content.ADAPTER.decode(reader)); break;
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
    public OrderChatMsg redact(OrderChatMsg value) {
      Builder builder = value.newBuilder();
      if (builder.gchat != null) builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
      // Each list element is replaced by its redacted form, and gchat is redacted when present.
      redactElements(builder.content, Content.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  public OrderChatMsg(GroupChat gchat, List<Content> content) {
    this(gchat, content, ByteString.EMPTY);
  }

  public OrderChatMsg(GroupChat gchat, List<Content> content, ByteString unknownFields) {
    super(unknownFields);
    this.gchat = gchat;
    // The stored list is an immutable copy, so later changes to the caller's list or to a
    // Builder's list do not reach this message.
    this.content = immutableCopyOf("content", content);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gchat = gchat;
    // A mutable copy lets the Builder be edited freely without affecting this message's immutable
    // list.
    builder.content = copyOf("content", content);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderChatMsg)) return false;
    OrderChatMsg o = (OrderChatMsg) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(gchat, o.gchat)
        && equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gchat != null ? gchat.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gchat != null) builder.append(", gchat=").append(gchat);
    if (content != null) builder.append(", content=").append(content);
    return builder.replace(0, 2, "OrderChatMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderChatMsg, Builder> {
    public GroupChat gchat;

    public List<Content> content;

    public Builder() {
      // Starting with an empty mutable list lets decode add elements without a null check.
      content = newMutableList();
    }

    public Builder gchat(GroupChat gchat) {
      this.gchat = gchat;
      return this;
    }

    public Builder content(List<Content> content) {
      // Null elements are rejected here; the list is then kept by reference until build copies it.
      checkElementsNotNull(content);
      this.content = content;
      return this;
    }

    @Override
    public OrderChatMsg build() {
      return new OrderChatMsg(gchat, content, buildUnknownFields());
    }
  }
}
