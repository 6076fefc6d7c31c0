/*
 * Holds a request with an optional Order (tag 1) and an optional int32 start (tag 2), and encodes,
 * decodes and redacts it through the static ADAPTER. Fields flow from the wire into a Builder and
 * out through build(), with unrecognised tags carried along as raw bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryFollowerReq extends Message {
  /**
   * The Object overloads only cast and forward to the typed overloads, throwing ClassCastException
   * for other types.
   */
  public static final ProtoAdapter<QueryFollowerReq> ADAPTER = new ProtoAdapter( FieldEncoding.LENGTH_DELIMITED, QueryFollowerReq.class) {
    public void encode( ProtoWriter writer, Object value) throws IOException {
      encode( writer, (QueryFollowerReq) value);
    }

    public int encodedSize( Object value) {
      return encodedSize( (QueryFollowerReq) value);
    }

    public Object redact( Object value) {
      return redact( (QueryFollowerReq) value);
    }

    public int encodedSize( QueryFollowerReq in) {
      // Order's size comes from Order.ADAPTER and start's from the int32 varint rules; null fields
      // add nothing and unknown bytes add their stored length.
      return ( in.order != null ? Order.ADAPTER.encodedSizeWithTag(1, in.order) : 0)
          + ( in.start != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, in.start) : 0)
          + in.unknownFields().size();
    }

    public void encode( ProtoWriter writer, QueryFollowerReq in) throws IOException {
      if (in.order != null) Order.ADAPTER.encodeWithTag(writer, 1, in.order);
      if (in.start != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, in.start);
      // Unknown bytes are appended after order and start.
      writer.writeBytes(in.unknownFields());
    }

    @Override
    public QueryFollowerReq decode( ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must receive this same token to close the length-delimited region opened here.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags overwrite: the last order and the last start read are the ones kept.
          case 1: builder.order(Order.ADAPTER.decode(reader)); break;
          case 2: builder.start(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their own encoding and stored so they can be written
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    public QueryFollowerReq redact( QueryFollowerReq in) {
      Builder builder = in.newBuilder();
      // Only order is passed through its adapter's redact; start is kept and unknown fields are
      // cleared.
      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  /**
   * Not applied by decode: a missing tag 2 leaves start null, so callers must handle null rather
   * than expect 0.
   */
  public static final Integer DEFAULT_START = 0;

  private static final long serialVersionUID = 0L;

  public final Order order;

  /**
   * 开始位置
   */
  public final Integer start;

  public QueryFollowerReq( Order order, Integer start) {
    this(order, start, ByteString.EMPTY);
  }

  public QueryFollowerReq( Order order, Integer start, ByteString unknownFields) {
    super(unknownFields);
    this.order = order;
    // No validation: any start value, including negative numbers or null, is stored and encoded as
    // given.
    this.start = start;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.order = order;
    builder.start = start;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals( Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryFollowerReq)) return false;
    QueryFollowerReq o = (QueryFollowerReq) other;
    // Unknown fields are compared too, so equal order and start alone are not enough.
    return equals(unknownFields(), o.unknownFields())
        && equals(order, o.order)
        && equals(start, o.start);
  }

  @Override
  public int hashCode() {
    // Cached after the first call; each null field adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order != null) builder.append(", order=").append(order);
    if (start != null) builder.append(", start=").append(start);
    // The first ", " becomes the class prefix, e.g. start=20 alone prints
    // QueryFollowerReq{start=20}.
    return builder.replace(0, 2, "QueryFollowerReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public Order order;

    /**
     * 开始位置
     */
    public Integer start;

    /**
     * Both fields start null, matching a message with no tags set.
     */
    public Builder() {
    }

    public Builder order( Order order) {
      this.order = order;
      return this;
    }

    /**
     * 开始位置
     */
    public Builder start( Integer start) {
      this.start = start;
      return this;
    }

    @Override
    public QueryFollowerReq build() {
      // Unknown fields gathered by decode or newBuilder() are attached to the built request.
      return new QueryFollowerReq(order, start, buildUnknownFields());
    }
  }
}
