/*
 * Defines an immutable protobuf response holding a repeated list of Order messages at tag 1 and an
 * optional int32 theend at tag 2, with its Wire adapter. Decoding appends each tag-1 Order to the
 * Builder's list in wire order, and build() hands that list to the constructor, which stores it
 * through immutableCopyOf. newBuilder() goes back through copyOf so that a builder can be edited
 * or redacted. Size, encode, equality, hash and toString all follow the same two fields plus the
 * unknown-field bytes.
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

public final class QueryOrderRsp extends Message {
  public static final ProtoAdapter<QueryOrderRsp> ADAPTER = new ProtoAdapter<QueryOrderRsp>(
      FieldEncoding.LENGTH_DELIMITED, QueryOrderRsp.class) {
    @Override
    public int encodedSize(QueryOrderRsp value) {
      // Every Order is counted with its own tag-1 header because the list is written as separate
      // fields. theend adds to the size only when it is set.
      return Order.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orders)
          + (value.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryOrderRsp value) throws IOException {
      if (value.orders != null) {
        Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orders);
      }
      if (value.theend != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.theend);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryOrderRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag-1 field adds one Order. theend fields interleaved between them do not affect
          // the list order.
          case 1: builder.orders.add(Order.ADAPTER.decode(reader)); break;
          case 2: builder.theend(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are stored raw, and encode writes them back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryOrderRsp redact(QueryOrderRsp value) {
      Builder builder = value.newBuilder();
      // Redacts each Order on the builder's list and clears the unknown fields. theend is kept.
      QueryOrderRsp.redactElements(builder.orders, Order.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  /**
   * Not applied anywhere in this class. An unset theend stays null and is omitted on the wire.
   */
  public static final Integer DEFAULT_THEEND = 0;

  private static final long serialVersionUID = 0L;

  public final List<Order> orders;

  public final Integer theend;

  public QueryOrderRsp(List<Order> orders, Integer theend) {
    this(orders, theend, ByteString.EMPTY);
  }

  public QueryOrderRsp(List<Order> orders, Integer theend, ByteString unknownFields) {
    super(unknownFields);
    this.orders = immutableCopyOf("orders", orders);
    this.theend = theend;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orders = copyOf("orders", orders);
    builder.theend = theend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryOrderRsp)) return false;
    QueryOrderRsp o = (QueryOrderRsp) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(orders, o.orders)
        && equals(theend, o.theend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list contributes 1, unlike the nullable theend, which contributes 0. With unknown
      // hash U, list hash L and theend hash T, the result is (U*37 + L)*37 + T.
      result = result * 37 + (orders != null ? orders.hashCode() : 1);
      result = result * 37 + (theend != null ? theend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orders != null) builder.append(", orders=").append(orders);
    if (theend != null) builder.append(", theend=").append(theend);
    // With neither field present, replace on the empty builder still yields QueryOrderRsp{}.
    return builder.replace(0, 2, "QueryOrderRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public List<Order> orders;

    public Integer theend;

    public Builder() {
      // Starts with an empty mutable list so that decode can call orders.add directly.
      orders = QueryOrderRsp.newMutableList();
    }

    public Builder orders(List<Order> orders) {
      // Rejects null elements before the list is stored.
      QueryOrderRsp.checkElementsNotNull(orders);
      this.orders = orders;
      return this;
    }

    public Builder theend(Integer theend) {
      this.theend = theend;
      return this;
    }

    @Override
    public QueryOrderRsp build() {
      return new QueryOrderRsp(orders, theend, buildUnknownFields());
    }
  }
}
