/*
 * Defines an immutable Wire protocol buffer message with an optional int32 type under tag 1 and an
 * optional nested Order under tag 2, together with its adapter and builder. ADAPTER.decode fills a
 * Builder tag by tag and builds the message. encodedSize and encode skip null fields in the same
 * order, so the size matches the written bytes. Tags other than 1 and 2 are kept as unknown bytes
 * and written out again after the known fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GroupChat extends Message<GroupChat, GroupChat.Builder> {

	  /**
	   * The Object overloads below only cast and forward to the typed methods.
	   */
	  public static final ProtoAdapter<GroupChat> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, GroupChat.class) {
	    public void encode(ProtoWriter writer, Object value) throws IOException {

	      encode(writer, (GroupChat) value);
	    }

	    public int encodedSize(Object value) {

	      return encodedSize((GroupChat) value);
	    }

	    public Object redact(Object value) {

	      return redact((GroupChat) value);
	    }

	    public int encodedSize(GroupChat value) {

	      // With type 5 and no order, this gives one key byte plus one varint byte, so 2 plus any
	      // unknown bytes. A negative int32 is written as a ten-byte varint.
	      return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0) + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(2, value.order) : 0) + value.unknownFields().size();
	    }

	    public void encode(ProtoWriter writer, GroupChat value) throws IOException {

	      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
	      if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 2, value.order);

	      // Appending unknown bytes last lets fields this class does not name survive a round
	      // trip.
	      writer.writeBytes(value.unknownFields());
	    }

	    public GroupChat redact(GroupChat value) {

	      // The builder copy leaves the input untouched. Only the nested Order is passed to its
	      // adapter's redact, and type is kept as it is.
	      Builder builder = value.newBuilder();
	      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
	      builder.clearUnknownFields();
	      return builder.build();
	    }

	    public GroupChat decode(ProtoReader reader) throws IOException {

	      Builder builder = new Builder();
	      long token = reader.beginMessage();
	      // nextTag returns -1 at the end of the bounds opened by beginMessage. A repeated tag
	      // overwrites the earlier value.
	      for (int tag; (tag = reader.nextTag()) != -1;) {
	        switch (tag) {
	          case 1:
	            builder.type (ProtoAdapter.INT32.decode(reader));
	            break;
	          case 2:
	            builder.order (Order.ADAPTER.decode(reader));
	            break;
	          default:
	            // The peeked wire type tells the raw adapter how many bytes the unrecognised field
	            // takes.
	            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
	            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
	        }
	      }
	      reader.endMessage(token);
	      return builder.build();
	    }
	  };

	  private static final long serialVersionUID = 0L;
	  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
	  public final Integer type;
	  public final Order order;

	  public GroupChat(Integer type, Order order) {

	    this(type, order, ByteString.EMPTY);
	  }

	  public GroupChat(Integer type, Order order, ByteString unknownFields) {

	    super(unknownFields);
	    this.type = type;
	    this.order = order;
	  }

	  /**
	   * The Order reference is shared with the builder, not copied.
	   */
	  public Builder newBuilder() {

	    Builder builder = new Builder();
	    builder.type = this.type;
	    builder.order = this.order;
	    builder.addUnknownFields(this.unknownFields());
	    return builder;
	  }

	  public boolean equals(Object other) {

	    if (other == this) return true;
	    if (!(other instanceof GroupChat)) return false;
	    GroupChat o = (GroupChat) other;
	    // Unknown bytes are part of equality.
	    return equals(unknownFields(), o.unknownFields()) && equals(this.type, o.type) && equals(this.order, o.order);
	  }

	  public int hashCode() {

	    // The inherited hashCode field caches the result, with 0 meaning not yet computed.
	    int result = this.hashCode;
	    if (result == 0) {
	      int hash = unknownFields().hashCode() * 37;
	      hash = (hash + (this.type != null ? this.type.hashCode() : 0)) * 37;
	      hash = (hash + (this.order != null ? this.order.hashCode() : 0));
	      this.hashCode = result = hash;
	    }
	    return result;
	  }

	  public String toString() {

	    StringBuilder builder = new StringBuilder();
	    if (this.type != null) builder.append(", type=").append(this.type);
	    if (this.order != null) builder.append(", order=").append(this.order);
	    // The first ", " is replaced by "GroupChat{", so a message with neither field set prints
	    // "GroupChat{}".
	    return builder.replace(0, 2, "GroupChat{").append('}').toString();
	  }

    public static final class Builder extends Message.Builder<GroupChat, Builder> {

    	  public Integer type;
    	  public Order order;

    	  public Builder type(Integer type) {

    	    this.type = type;
    	    return this;
    	  }

    	  public Builder order(Order order) {

    	    this.order = order;
    	    return this;
    	  }

    	  public GroupChat build() {

    	    return new GroupChat(this.type, this.order, buildUnknownFields());
    	  }

    }
}
