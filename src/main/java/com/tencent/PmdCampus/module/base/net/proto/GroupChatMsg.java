package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable message holding a group chat at tag 1 and repeated content at tag 2. Bytes from
 * unrecognised tags are kept and written back out.
 */
public final class GroupChatMsg extends Message
{
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter ADAPTER = new GroupChatMsg$1(FieldEncoding.LENGTH_DELIMITED, GroupChatMsg.class);

  public final GroupChat gchat;
  public final List content;

  public GroupChatMsg(GroupChat gchat, List content)
  {
    this(gchat, content, ByteString.EMPTY);
  }

  public GroupChatMsg(GroupChat gchat, List content, ByteString unknownFields)
  {
    super(unknownFields);
    this.gchat = gchat;
    this.content = immutableCopyOf("content", content);
  }

  public GroupChatMsg$Builder newBuilder()
  {
    GroupChatMsg$Builder builder = new GroupChatMsg$Builder();
    builder.gchat = this.gchat;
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
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different extra bytes are not equal.
    return (equals(unknownFields(), that.unknownFields())) && (equals(this.gchat, that.gchat)) && (equals(this.content, that.content));
  }

  public int hashCode()
  {
    // The hash is cached in the inherited field. Zero means not yet computed, so a message whose
    // real hash is zero recomputes it on every call.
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
    // Each part begins with ", ", and replacing the first two characters puts the class name
    // there. For example, ", gchat=g" becomes "GroupChatMsg{gchat=g}", and no fields gives
    // "GroupChatMsg{}".
    return builder.replace(0, 2, "GroupChatMsg{").append('}').toString();
  }
}
