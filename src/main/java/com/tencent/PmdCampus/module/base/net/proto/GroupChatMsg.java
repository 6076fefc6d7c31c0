/*
 * Immutable Wire protobuf message holding an optional gchat (field 1), a repeated list of Content
 * (field 2) and any unrecognised fields kept as raw bytes. The Builder collects values and build()
 * hands them to the constructor. The nested adapter encodes by field number, decodes by filling a
 * fresh Builder tag by tag, and redacts through newBuilder(), so all three must agree on field
 * numbers for a round trip to hold.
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

public final class GroupChatMsg extends Message<GroupChatMsg, GroupChatMsg.Builder>
{
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter<GroupChatMsg> ADAPTER = new ProtoAdapter_GroupChatMsg(FieldEncoding.LENGTH_DELIMITED, GroupChatMsg.class);

  public final GroupChat gchat;
  public final List<Content> content;

  public GroupChatMsg(GroupChat gchat, List<Content> content)
  {
    this(gchat, content, ByteString.EMPTY);
  }

  public GroupChatMsg(GroupChat gchat, List<Content> content, ByteString unknownFields)
  {
    super(unknownFields);
    this.gchat = gchat;
    // Stores an immutable copy, so later edits to the builder's or caller's list do not reach this
    // message.
    this.content = immutableCopyOf("content", content);
  }

  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.gchat = this.gchat;
    // copyOf gives the builder its own list. redact changes that list in place through
    // redactElements, and this message's list stays untouched.
    builder.content = copyOf("content", this.content);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof GroupChatMsg))
      return false;
    GroupChatMsg that = (GroupChatMsg)other;
    return (equals(unknownFields(), that.unknownFields())) && (equals(this.gchat, that.gchat)) && (equals(this.content, that.content));
  }

  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, where 0 means not computed yet; a
    // message whose hash comes out as 0 recomputes it on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = 37 * unknownFields().hashCode() + (this.gchat != null ? this.gchat.hashCode() : 0);
      result = 37 * result + (this.content != null ? this.content.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.gchat != null)
      builder.append(", gchat=").append(this.gchat);
    if (this.content != null)
      builder.append(", content=").append(this.content);
    // Each present field adds a leading ', ', and replacing the first two characters turns that
    // separator into the class name. For example ', gchat=X' becomes 'GroupChatMsg{gchat=X}', and
    // with nothing set the result is 'GroupChatMsg{}'.
    return builder.replace(0, 2, "GroupChatMsg{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<GroupChatMsg, Builder> {
      public List<Content> content = GroupChatMsg.newMutableList();
      public GroupChat gchat;

      public GroupChatMsg build()
      {
        return new GroupChatMsg(this.gchat, this.content, buildUnknownFields());
      }

      public Builder content(List<Content> content)
      {
        // Rejects null elements up front, then keeps the caller's list itself; the constructor
        // copies it at build().
        GroupChatMsg.checkElementsNotNull(content);
        this.content = content;
        return this;
      }

      public Builder gchat(GroupChat gchat)
      {
        this.gchat = gchat;
        return this;
      }
    }

    static final class ProtoAdapter_GroupChatMsg extends ProtoAdapter
    {
      ProtoAdapter_GroupChatMsg(FieldEncoding fieldEncoding, Class javaType)
      {
        super(fieldEncoding, javaType);
      }

      public void encode(ProtoWriter writer, Object value)
        throws IOException
      {
        encode(writer, (GroupChatMsg)value);
      }

      public int encodedSize(Object value)
      {
        return encodedSize((GroupChatMsg)value);
      }

      public Object redact(Object value)
      {
        return redact((GroupChatMsg)value);
      }

      public int encodedSize(GroupChatMsg msg)
      {
        int gchatSize = msg.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, msg.gchat) : 0;
        int contentSize = Content.ADAPTER.asRepeated().encodedSizeWithTag(2, msg.content);
        // The total must match what encode writes byte for byte, since a parent writing this
        // message as a nested field uses it as the length prefix.
        return gchatSize + contentSize + msg.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GroupChatMsg msg)
        throws IOException
      {
        if (msg.gchat != null)
          GroupChat.ADAPTER.encodeWithTag(writer, 1, msg.gchat);
        if (msg.content != null)
          Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, msg.content);
        writer.writeBytes(msg.unknownFields());
      }

      public GroupChatMsg decode(ProtoReader reader)
        throws IOException
      {
        GroupChatMsg.Builder builder = new GroupChatMsg.Builder();
        long messageToken = reader.beginMessage();
        while (true)
        {
          int tag = reader.nextTag();
          if (tag == -1)
          {
            reader.endMessage(messageToken);
            return builder.build();
          }
          switch (tag)
          {
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are read by their wire type and kept, so re-encoding the message
            // writes them back.
            builder.addUnknownField(tag, fieldEncoding, value);
            break;
          case 1:
            builder.gchat(GroupChat.ADAPTER.decode(reader));
            break;
          case 2:
            // Each occurrence of tag 2 appends one Content, so repeated entries accumulate in
            // arrival order.
            builder.content.add(Content.ADAPTER.decode(reader));
          }
        }
      }

      public GroupChatMsg redact(GroupChatMsg msg)
      {
        GroupChatMsg.Builder builder = msg.newBuilder();
        if (builder.gchat != null)
          builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
        GroupChatMsg.redactElements(builder.content, Content.ADAPTER);
        // Unknown field bytes are dropped from the redacted copy, after gchat and each content
        // element have gone through their own adapters' redact.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
}
