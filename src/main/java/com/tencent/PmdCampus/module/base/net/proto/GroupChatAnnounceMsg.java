/*
 * Defines an immutable Wire protocol buffer message that pairs an optional GroupChat under tag 1
 * with a repeated list of Content entries under tag 2, along with its adapter and builder.
 * Decoding appends one Content for each tag 2 occurrence to the builder's list and then builds the
 * message. The constructor stores an immutable copy of that list, while newBuilder gives back a
 * mutable copy. Tags other than 1 and 2 are kept as unknown bytes and re-encoded after the known
 * fields.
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

public final class GroupChatAnnounceMsg extends Message<GroupChatAnnounceMsg, GroupChatAnnounceMsg.Builder> {

	  public static final ProtoAdapter<GroupChatAnnounceMsg> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, GroupChatAnnounceMsg.class) {
	    public void encode(ProtoWriter writer, Object value) throws IOException {

	      encode(writer, (GroupChatAnnounceMsg) value);
	    }

	    public int encodedSize(Object value) {

	      return encodedSize((GroupChatAnnounceMsg) value);
	    }

	    public Object redact(Object value) {

	      return redact((GroupChatAnnounceMsg) value);
	    }

	    public int encodedSize(GroupChatAnnounceMsg value) {

	      // The repeated adapter sizes every list element under tag 2. An empty list adds 0, so
	      // only gchat and the unknown bytes count.
	      return (value.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, value.gchat) : 0) + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content) + value.unknownFields().size();
	    }

	    public void encode(ProtoWriter writer, GroupChatAnnounceMsg value) throws IOException {

	      if (value.gchat != null) GroupChat.ADAPTER.encodeWithTag(writer, 1, value.gchat);
	      // Each element is written as its own tag 2 field, in list order, which decode reads back
	      // in the same order.
	      if (value.content != null) Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);

	      writer.writeBytes(value.unknownFields());
	    }

	    // Redacts the nested GroupChat and each Content element through their adapters, and drops
	    // the unknown bytes.
	    public GroupChatAnnounceMsg redact(GroupChatAnnounceMsg value) {

	      Builder builder = value.newBuilder();
	      if (builder.gchat != null) builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
	      // redactElements replaces the entries of the builder's list in place. This works because
	      // newBuilder handed over a mutable copy and not the message's own list.
	      GroupChatAnnounceMsg.redactElements(builder.content, Content.ADAPTER);
	      builder.clearUnknownFields();
	      return builder.build();
	    }

	    public GroupChatAnnounceMsg decode(ProtoReader reader) throws IOException {

	      Builder builder = new Builder();
	      long token = reader.beginMessage();
	      for (int tag; (tag = reader.nextTag()) != -1;) {
	        switch (tag) {
	          case 1:
	            builder.gchat (GroupChat.ADAPTER.decode(reader));
	            break;
	          case 2:
	            // Each tag 2 occurrence adds one element, so three Content fields on the wire give
	            // a list of size 3 in arrival order.
	            builder.content.add(Content.ADAPTER.decode(reader));
	            break;
	          default:
	            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
	            // The peeked wire type lets the raw adapter consume just this field's bytes.
	            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
	        }
	      }
	      reader.endMessage(token);
	      return builder.build();
	    }
	  };

	  private static final long serialVersionUID = 0L;
	  public final GroupChat gchat;
	  public final List<Content> content;

	  public GroupChatAnnounceMsg(GroupChat gchat, List<Content> content) {

	    this(gchat, content, ByteString.EMPTY);
	  }

	  public GroupChatAnnounceMsg(GroupChat gchat, List<Content> content, ByteString unknownFields) {

	    super(unknownFields);
	    this.gchat = gchat;
	    // immutableCopyOf stores an unmodifiable copy, so later changes to the caller's list do
	    // not reach the message.
	    this.content = immutableCopyOf("content", content);
	  }

	  public Builder newBuilder() {

	    Builder builder = new Builder();
	    builder.gchat = this.gchat;
	    // A mutable copy lets the builder's list be edited without touching this message's list.
	    builder.content = copyOf("content", this.content);
	    builder.addUnknownFields(this.unknownFields());
	    return builder;
	  }

	  public boolean equals(Object other) {

	    if (other == this) return true;
	    if (!(other instanceof GroupChatAnnounceMsg)) return false;
	    GroupChatAnnounceMsg o = (GroupChatAnnounceMsg) other;
	    // Lists are compared element by element in order, together with gchat and the unknown
	    // bytes.
	    return equals(unknownFields(), o.unknownFields()) && equals(this.gchat, o.gchat) && equals(this.content, o.content);
	  }

	  public int hashCode() {

	    int result = this.hashCode;
	    if (result == 0) {
	      int hash = unknownFields().hashCode() * 37;
	      hash = (hash + (this.gchat != null ? this.gchat.hashCode() : 0)) * 37;
	      // The cache check above treats 0 as not yet computed. A null list would count as 1 here,
	      // while an empty list adds the empty-list hash of 1.
	      hash = (hash + (this.content != null ? this.content.hashCode() : 1));
	      this.hashCode = result = hash;
	    }
	    return result;
	  }

	  public String toString() {

	    StringBuilder builder = new StringBuilder();
	    if (this.gchat != null) builder.append(", gchat=").append(this.gchat);
	    if (this.content != null) builder.append(", content=").append(this.content);
	    // The list prints in its own bracket form, for example
	    // "GroupChatAnnounceMsg{content=[...]}". With no gchat and no content list it prints
	    // "GroupChatAnnounceMsg{}".
	    return builder.replace(0, 2, "GroupChatAnnounceMsg{").append('}').toString();
	  }

    public static final class Builder extends Message.Builder<GroupChatAnnounceMsg, Builder> {

    	  public GroupChat gchat;
    	  /**
    	   * The list starts empty and mutable, so decode can add to it directly without calling
    	   * content().
    	   */
    	  public List<Content> content = GroupChatAnnounceMsg.newMutableList();

    	  public Builder gchat(GroupChat gchat) {

    	    this.gchat = gchat;
    	    return this;
    	  }

    	  public Builder content(List<Content> content) {

    	    // Wire's checkElementsNotNull rejects a null list or a list that holds a null element,
    	    // before it is stored. The list is then kept by reference, not copied.
    	    GroupChatAnnounceMsg.checkElementsNotNull(content);
    	    this.content = content;
    	    return this;
    	  }

    	  public GroupChatAnnounceMsg build() {

    	    // The constructor copies the builder's list, so editing the builder after build does
    	    // not change the built message.
    	    return new GroupChatAnnounceMsg(this.gchat, this.content, buildUnknownFields());
    	  }

    }
}
