/*
 * Wraps one optional string sn (tag 1) as a protobuf message, converted to and from bytes through
 * ADAPTER. Decode reads tag 1 into the Builder and keeps every other tag as a raw unknown field,
 * which encode then writes back after sn. When sn is null, the field is left out of both the size
 * and the output.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PayParam extends Message<PayParam, PayParam.Builder> {

  public static final String DEFAULT_SN = "";

  private static final long serialVersionUID = 0L;

  public final String sn;

  public static final ProtoAdapter<PayParam> ADAPTER = new ProtoAdapter<PayParam>(FieldEncoding.LENGTH_DELIMITED, PayParam.class) {
    @Override
    public int encodedSize(PayParam value) {
      // For a three-character ASCII sn this is 1 tag byte, 1 length byte and 3 data bytes, 5 in
      // all, plus any unknown-field bytes.
      return (value.sn != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sn) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PayParam value) throws IOException {
      if (value.sn != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sn);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PayParam decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag-1 record overwrites an earlier one, so the last sn in the stream is the
          // one kept.
          case 1: builder.sn(ProtoAdapter.STRING.decode(reader)); break;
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
    public PayParam redact(PayParam value) {
      // sn has no nested message to redact, so it is kept as is and only the unknown fields are
      // removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  public PayParam(String sn) {
    this(sn, ByteString.EMPTY);
  }

  public PayParam(String sn, ByteString unknownFields) {
    super(unknownFields);
    this.sn = sn;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sn = sn;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PayParam)) return false;
    PayParam o = (PayParam) other;
    // Equality covers both sn and the unknown-field bytes, so a message decoded with extra unknown
    // tags does not equal one built directly with the same sn.
    return equals(unknownFields(), o.unknownFields())
        && equals(sn, o.sn);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sn != null ? sn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With sn absent the buffer stays empty and the replace below still produces PayParam{}.
    if (sn != null) builder.append(", sn=").append(sn);
    return builder.replace(0, 2, "PayParam{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PayParam, Builder> {
    public String sn;

    public Builder() {
    }

    public Builder sn(String sn) {
      this.sn = sn;
      return this;
    }

    @Override
    public PayParam build() {
      return new PayParam(sn, buildUnknownFields());
    }
  }
}
