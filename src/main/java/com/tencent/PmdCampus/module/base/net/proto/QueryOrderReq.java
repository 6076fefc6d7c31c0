/*
 * Defines an immutable protobuf request message carrying an optional nested Order at tag 1 and two
 * optional int32 values, school at tag 2 and version at tag 3, along with its Wire adapter. The
 * adapter's encode writes present fields in tag order, followed by preserved unknown fields.
 * decode rebuilds an instance through the Builder, accepting fields in whatever order they arrive.
 * newBuilder() and build() let callers copy an instance with some fields changed. Equality and
 * hashing cover all three fields plus the unknown-field bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryOrderReq extends Message {
  public static final ProtoAdapter<QueryOrderReq> ADAPTER = new ProtoAdapter<QueryOrderReq>(
      FieldEncoding.LENGTH_DELIMITED, QueryOrderReq.class) {
    @Override
    public int encodedSize(QueryOrderReq value) {
      // Must skip exactly the fields that encode skips. A mismatch would corrupt the length prefix
      // of any message that embeds this one.
      return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0)
          + (value.school != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.school) : 0)
          + (value.version != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryOrderReq value) throws IOException {
      if (value.order != null) {
        Order.ADAPTER.encodeWithTag(writer, 1, value.order);
      }
      if (value.school != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.school);
      }
      if (value.version != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryOrderReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // The loop runs until nextTag() reports -1, the end of this message. Repeated scalar tags
      // overwrite, so the last school or version read wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.order(Order.ADAPTER.decode(reader)); break;
          case 2: builder.school(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are kept along with their encoding, so a later encode writes them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryOrderReq redact(QueryOrderReq value) {
      Builder builder = value.newBuilder();
      // Only the nested Order goes through redaction. school and version are plain integers and
      // stay, while unknown fields are cleared.
      if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  /**
   * DEFAULT_SCHOOL and DEFAULT_VERSION are not filled in by the constructor or by decode. Unset
   * fields remain null and are not encoded.
   */
  public static final Integer DEFAULT_SCHOOL = 0;

  public static final Integer DEFAULT_VERSION = 0;

  private static final long serialVersionUID = 0L;

  public final Order order;

  public final Integer school;

  public final Integer version;

  public QueryOrderReq(Order order, Integer school, Integer version) {
    this(order, school, version, ByteString.EMPTY);
  }

  public QueryOrderReq(Order order, Integer school, Integer version, ByteString unknownFields) {
    super(unknownFields);
    this.order = order;
    this.school = school;
    this.version = version;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.order = order;
    builder.school = school;
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryOrderReq)) return false;
    QueryOrderReq o = (QueryOrderReq) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(order, o.order)
        && equals(school, o.school)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, so a computed 0 cannot be told apart from one not
    // yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (school != null ? school.hashCode() : 0);
      // Example: with unknown hash U, order hash A, school 5 and version 2 (an Integer hashes to
      // its own value), the result is ((U*37 + A)*37 + 5)*37 + 2.
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (order != null) builder.append(", order=").append(order);
    if (school != null) builder.append(", school=").append(school);
    if (version != null) builder.append(", version=").append(version);
    // replace(0, 2, ...) drops the leading ", " of the first present field. With nothing set, the
    // result is QueryOrderReq{}.
    return builder.replace(0, 2, "QueryOrderReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public Order order;

    public Integer school;

    public Integer version;

    public Builder() {
    }

    public Builder order(Order order) {
      this.order = order;
      return this;
    }

    public Builder school(Integer school) {
      this.school = school;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public QueryOrderReq build() {
      return new QueryOrderReq(order, school, version, buildUnknownFields());
    }
  }
}
