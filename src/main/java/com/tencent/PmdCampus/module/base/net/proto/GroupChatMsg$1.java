package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for GroupChatMsg. The peer must use the same tags: gchat is 1 and content is 2.
 */
final class GroupChatMsg$1 extends ProtoAdapter
{
  GroupChatMsg$1(FieldEncoding fieldEncoding, Class javaType)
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

  /**
   * This must count exactly what encode writes, because the size becomes the length prefix when
   * the message is nested inside another.
   */
  public int encodedSize(GroupChatMsg msg)
  {
    int gchatSize = msg.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, msg.gchat) : 0;
    int contentSize = Content.ADAPTER.asRepeated().encodedSizeWithTag(2, msg.content);
    return gchatSize + contentSize + msg.unknownFields().size();
  }

  public void encode(ProtoWriter writer, GroupChatMsg msg)
    throws IOException
  {
    if (msg.gchat != null)
      GroupChat.ADAPTER.encodeWithTag(writer, 1, msg.gchat);
    if (msg.content != null)
      Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, msg.content);
    // Unknown bytes go after the known fields, so fields from a newer schema survive a decode and
    // re-encode.
    writer.writeBytes(msg.unknownFields());
  }

  public GroupChatMsg decode(ProtoReader reader)
    throws IOException
  {
    GroupChatMsg$Builder builder = new GroupChatMsg$Builder();
    long messageToken = reader.beginMessage();
    while (true)
    {
      int tag = reader.nextTag();
      // -1 means this message's bytes are used up. endMessage must run before the result is
      // returned.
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
        builder.addUnknownField(tag, fieldEncoding, value);
        break;
      case 1:
        builder.gchat((GroupChat)GroupChat.ADAPTER.decode(reader));
        break;
      case 2:
        // Each tag 2 entry adds one element, so content keeps the order in which it was received.
        builder.content.add(Content.ADAPTER.decode(reader));
      }
    }
  }

  public GroupChatMsg redact(GroupChatMsg msg)
  {
    GroupChatMsg$Builder builder = msg.newBuilder();
    if (builder.gchat != null)
      builder.gchat = ((GroupChat)GroupChat.ADAPTER.redact(builder.gchat));
    GroupChatMsg.redactElements(builder.content, Content.ADAPTER);
    // Unknown fields are dropped from the redacted copy because their meaning is not known here.
    builder.clearUnknownFields();
    return builder.build();
  }
}
