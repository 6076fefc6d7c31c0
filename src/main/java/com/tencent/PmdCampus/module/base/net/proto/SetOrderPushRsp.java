/*
 * Protobuf response with no declared fields, plus its Wire adapter. Every tag the decoder meets is
 * stored as an unknown field, so the message is only those raw bytes, and encoding writes them
 * back unchanged. Empty input gives an empty message that encodes to zero bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class SetOrderPushRsp extends Message {

  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<SetOrderPushRsp> ADAPTER = new ProtoAdapter<SetOrderPushRsp>(FieldEncoding.LENGTH_DELIMITED, SetOrderPushRsp.class)  {
    @Override
    public void encode(ProtoWriter writer, SetOrderPushRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(SetOrderPushRsp value) {
      return value.unknownFields().size();
    }
    
    @Override
    public SetOrderPushRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for(int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no known tags this is the only branch, and each field is read with the raw
          // adapter for its wire type and kept.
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
    public SetOrderPushRsp redact(SetOrderPushRsp value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so redact always returns an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  };
  
  public SetOrderPushRsp() {
    this(ByteString.EMPTY);
  }

  public SetOrderPushRsp(ByteString unknownFields) {
    super(unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  
  public boolean equals(Object other) {
    // Equality depends only on the unknown-field bytes, so two responses decoded from identical
    // input are equal; hashCode below is recomputed on each call, not cached.
    return other instanceof SetOrderPushRsp
        && unknownFields().equals(((SetOrderPushRsp) other).unknownFields());
  }

  
  public int hashCode() {
    return unknownFields().hashCode();
  }

  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace inserts the prefix at 0 and the result is always
    // "SetOrderPushRsp{}", whatever unknown fields it holds.
    return builder.replace(0, 2, "SetOrderPushRsp{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder {
    public Builder() {
    }
    
    @Override
    public SetOrderPushRsp build() {
      return new SetOrderPushRsp(buildUnknownFields());
    }
  }
}
