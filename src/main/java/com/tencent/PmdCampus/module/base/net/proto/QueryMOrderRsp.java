/*
 * Carries a list of Order values under tag 1 and an optional int32 theend under tag 2, and moves
 * them to and from protobuf bytes through ADAPTER. Decoding builds up a mutable list in the
 * Builder, and the constructor passes it through immutableCopyOf when build runs. To alter a
 * message, call newBuilder, which returns a mutable copy of the list, edit it and build again.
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

public final class QueryMOrderRsp extends Message<QueryMOrderRsp, QueryMOrderRsp.Builder> {
  public static final ProtoAdapter<QueryMOrderRsp> ADAPTER = new ProtoAdapter<QueryMOrderRsp>(FieldEncoding.LENGTH_DELIMITED, QueryMOrderRsp.class) {
    @Override
    public int encodedSize(QueryMOrderRsp value) {
      // Size sums the tagged length of every Order, the tagged theend when present, and the
      // unknown-field bytes, matching what encode writes.
      return Order.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orders)
          + (value.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMOrderRsp value) throws IOException {
      if (value.orders != null) Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.orders);
      if (value.theend != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.theend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMOrderRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one Order, so a list of three arrives as three separate
          // tag-1 records and is rebuilt in that order.
          case 1: builder.orders.add(Order.ADAPTER.decode(reader)); break;
          case 2: builder.theend(ProtoAdapter.INT32.decode(reader)); break;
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

    // Redacts every nested Order through Order.ADAPTER and drops unknown fields; theend is kept as
    // is.
    @Override
    public QueryMOrderRsp redact(QueryMOrderRsp value) {
      Builder builder = value.newBuilder();
      redactElements(builder.orders, Order.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_THEEND = 0;

  public final List<Order> orders;

  public final Integer theend;

  public QueryMOrderRsp(List<Order> orders, Integer theend) {
    this(orders, theend, ByteString.EMPTY);
  }

  public QueryMOrderRsp(List<Order> orders, Integer theend, ByteString unknownFields) {
    super(unknownFields);
    this.orders = immutableCopyOf("orders", orders);
    this.theend = theend;
  }

  @Override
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
    if (!(other instanceof QueryMOrderRsp)) return false;
    QueryMOrderRsp o = (QueryMOrderRsp) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(orders, o.orders)
        && equals(theend, o.theend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash, so the order of these lines fixes the hash
      // value. Reordering them changes hashes but not equality.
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
    return builder.replace(0, 2, "QueryMOrderRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryMOrderRsp, Builder> {
    public List<Order> orders;

    public Integer theend;

    public Builder() {
      orders = newMutableList();
    }

    /**
     * Throws if any element is null, then keeps the given list object; immutableCopyOf is applied
     * only when build calls the constructor.
     */
    public Builder orders(List<Order> orders) {
      checkElementsNotNull(orders);
      this.orders = orders;
      return this;
    }

    public Builder theend(Integer theend) {
      this.theend = theend;
      return this;
    }

    @Override
    public QueryMOrderRsp build() {
      // buildUnknownFields collects the raw tags saved by decode or addUnknownFields, so they
      // carry over into the new message.
      return new QueryMOrderRsp(orders, theend, super.buildUnknownFields());
    }
  }
}
