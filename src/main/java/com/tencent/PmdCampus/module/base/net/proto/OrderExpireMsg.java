/*
 * Carries an optional string hello (tag 1) and an optional Order (tag 2) as a protobuf message,
 * encoded and decoded through ADAPTER. Encode writes tag 1, then tag 2, then any unknown fields,
 * skipping nulls, and encodedSize adds up the same parts. Decode accepts the tags in any order; a
 * repeated tag overwrites the earlier value in the Builder, so the last one wins. Unknown tags are
 * preserved for re-encoding, and redact clears them while redacting the nested order.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class OrderExpireMsg extends Message<OrderExpireMsg, OrderExpireMsg.Builder> {

  /**
   * build passes hello through unchanged, so a message whose bytes lack tag 1 decodes with hello
   * null, not this value.
   */
  public static final String DEFAULT_HELLO = "";

  private static final long serialVersionUID = 0L;

  public final String hello;

  public final Order order;

  public static final ProtoAdapter<OrderExpireMsg> ADAPTER = new ProtoAdapter<OrderExpireMsg>(FieldEncoding.LENGTH_DELIMITED, OrderExpireMsg.class) {
    @Override
    public int encodedSize(OrderExpireMsg value) {
      return (value.hello != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hello) : 0)
          + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(2, value.order) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderExpireMsg value) throws IOException {
      if (value.hello != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hello);
      if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 2, value.order);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderExpireMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag-1 record replaces any earlier one, because the setter simply overwrites
          // the Builder field.
          case 1: builder.hello(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.order(Order.ADAPTER.decode(reader)); break;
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
    public OrderExpireMsg redact(OrderExpireMsg value) {
      Builder builder = value.newBuilder();
      // hello is copied as is; only the nested order is redacted, and the unknown fields are
      // dropped.
      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  public OrderExpireMsg(String hello, Order order) {
    this(hello, order, ByteString.EMPTY);
  }

  /**
   * The unknown-field bytes are stored as given; the two-argument constructor passes EMPTY, so
   * messages built by hand carry none.
   */
  public OrderExpireMsg(String hello, Order order, ByteString unknownFields) {
    super(unknownFields);
    this.hello = hello;
    this.order = order;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hello = hello;
    builder.order = order;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderExpireMsg)) return false;
    OrderExpireMsg o = (OrderExpireMsg) other;
    // Unknown fields are part of equality, so two messages with equal hello and order but
    // different unknown bytes are not equal.
    return equals(unknownFields(), o.unknownFields())
        && equals(hello, o.hello)
        && equals(order, o.order);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in a fixed order with multiplier 37 and null counted as 0, so equal
      // messages always produce equal hashes.
      result = unknownFields().hashCode();
      result = result * 37 + (hello != null ? hello.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hello != null) builder.append(", hello=").append(hello);
    if (order != null) builder.append(", order=").append(order);
    return builder.replace(0, 2, "OrderExpireMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderExpireMsg, Builder> {
    public String hello;

    public Order order;

    public Builder() {
    }

    public Builder hello(String hello) {
      this.hello = hello;
      return this;
    }

    public Builder order(Order order) {
      this.order = order;
      return this;
    }

    @Override
    public OrderExpireMsg build() {
      return new OrderExpireMsg(hello, order, buildUnknownFields());
    }
  }
}
