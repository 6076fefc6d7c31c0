/*
 * Wraps a single optional Order under tag 1 and converts it to and from protobuf bytes through
 * ADAPTER. When order is null, encodedSize counts nothing for it and encode writes only the
 * retained unknown-field bytes. Decoding such bytes leaves order null again.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryMOrderReq extends Message<QueryMOrderReq, QueryMOrderReq.Builder> {
  public static final ProtoAdapter<QueryMOrderReq> ADAPTER = new ProtoAdapter<QueryMOrderReq>(FieldEncoding.LENGTH_DELIMITED, QueryMOrderReq.class) {
    @Override
    public int encodedSize(QueryMOrderReq value) {
      return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMOrderReq value) throws IOException {
      if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMOrderReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Nested Order bytes are handed to Order.ADAPTER; if tag 1 appears twice, the later
          // Order replaces the earlier one.
          case 1: builder.order(Order.ADAPTER.decode(reader)); break;
          // Unrecognised tags are kept with their raw encoding so encode writes them back
          // unchanged.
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
    public QueryMOrderReq redact(QueryMOrderReq value) {
      Builder builder = value.newBuilder();
      // Only a present Order is passed to Order.ADAPTER.redact, and the result carries no unknown
      // fields.
      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  private static final long serialVersionUID = 0L;

  public final Order order;

  public QueryMOrderReq(Order order) {
    this(order, ByteString.EMPTY);
  }

  public QueryMOrderReq(Order order, ByteString unknownFields) {
    super(unknownFields);
    this.order = order;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives the same Order reference, because this method makes no copy of it.
    builder.order = order;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryMOrderReq)) return false;
    QueryMOrderReq o = (QueryMOrderReq) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(order, o.order);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null order contributes 0 to the hash, and equals treats two null orders as equal, so
      // equal messages still get the same hash.
      result = result * 37 + (order != null ? order.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order != null) builder.append(", order=").append(order);
    // With order null nothing is appended. Replace on the empty builder still yields
    // "QueryMOrderReq{}" because StringBuilder clamps the end index to the length.
    return builder.replace(0, 2, "QueryMOrderReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryMOrderReq, Builder> {
    public Order order;

    public Builder() {
    }

    public Builder order(Order order) {
      this.order = order;
      return this;
    }

    @Override
    public QueryMOrderReq build() {
      return new QueryMOrderReq(order, super.buildUnknownFields());
    }
  }
}
