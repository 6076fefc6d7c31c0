/*
 * Protobuf request carrying one optional int32, off, at tag 1, plus the Wire adapter that encodes,
 * sizes, decodes and redacts it. Decoding fills a Builder, and build() freezes it into an
 * immutable message. Unknown tags survive a round trip as raw unknown fields, and an absent off
 * stays null.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class SetOrderPushReq extends Message {

  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<SetOrderPushReq> ADAPTER = new ProtoAdapter<SetOrderPushReq>(FieldEncoding.LENGTH_DELIMITED, SetOrderPushReq.class)  {
    @Override
    public void encode(ProtoWriter writer, SetOrderPushReq value) throws IOException {
      if(value.off != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.off);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(SetOrderPushReq value) {
      // This follows the same cases as encode, so off = 1 counts 2 bytes plus the unknown-field
      // byte count.
      return (value.off != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.off) : 0)
        + value.unknownFields().size();
    }
    
    @Override
    public SetOrderPushReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for(int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            // A repeated tag 1 overwrites the builder field, so the last value read wins.
            builder.off(ProtoAdapter.INT32.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public SetOrderPushReq redact(SetOrderPushReq value) {
      // off has nothing nested to redact, so only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  };
  
  /**
   * Neither build() nor decode substitutes this value, so a message without tag 1 still has off ==
   * null.
   */
  public static final Integer DEFAULT_OFF = Integer.valueOf(0);
  
  public final Integer off;
  
  public SetOrderPushReq(Integer off) {
    this(off, ByteString.EMPTY);
  }

  public SetOrderPushReq(Integer off, ByteString unknownFields) {
    super(unknownFields);
    this.off = off;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.off = off;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetOrderPushReq)) return false;
    SetOrderPushReq o = (SetOrderPushReq) other;
    return equals(unknownFields(), o.unknownFields())
      && equals(off, o.off);
  }

  
  public int hashCode() {
    // This is a lazy cache in the inherited hashCode field, and a computed value of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (off != null ? off.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (off != null) builder.append(", off=").append(off);
    // With off = 1 the text is ", off=1", and replacing its first two characters gives
    // "SetOrderPushReq{off=1}".
    return builder.replace(0, 2, "SetOrderPushReq{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder {
    public Integer off;
    
    public Builder() {
    }
    
    /**
     * It returns this so that calls chain, as in new Builder().off(1).build().
     */
    public Builder off(Integer off) {
      this.off = off;
      return this;
    }
    
    @Override
    public SetOrderPushReq build() {
      return new SetOrderPushReq(off, buildUnknownFields());
    }
  }
}
