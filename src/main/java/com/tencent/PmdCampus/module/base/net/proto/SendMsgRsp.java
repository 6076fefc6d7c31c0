/*
 * Protobuf response message holding one optional nested AidMsg at tag 1, plus the Wire adapter
 * that encodes, sizes, decodes and redacts it. Messages are immutable, so changes go through
 * newBuilder() and build(). Tags the decoder does not recognise are kept as unknown fields and
 * written back after tag 1, so a decode and encode round trip keeps them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class SendMsgRsp extends Message {

  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<SendMsgRsp> ADAPTER = new ProtoAdapter<SendMsgRsp>(FieldEncoding.LENGTH_DELIMITED, SendMsgRsp.class) {
    @Override
    public void encode(ProtoWriter writer, SendMsgRsp value) throws IOException {
      // A null msg writes nothing, so the field is absent on the wire rather than sent as an empty
      // message.
      if(value.msg != null)
        AidMsg.ADAPTER.encodeWithTag(writer, 1, value.msg);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(SendMsgRsp value) {
      // This must equal the bytes encode writes, because an enclosing message uses this size as
      // the length prefix.
      return (value.msg != null ? AidMsg.ADAPTER.encodedSizeWithTag(1, value.msg) : 0)
        + value.unknownFields().size();
    }
    
    @Override
    public SendMsgRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if tag 1 appears twice, the later
      // AidMsg replaces the earlier one.
      for(int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.msg(AidMsg.ADAPTER.decode(reader));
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
    public SendMsgRsp redact(SendMsgRsp value) {
      Builder builder = value.newBuilder();
      if(builder.msg != null)
        builder.msg = AidMsg.ADAPTER.redact(builder.msg);
      builder.clearUnknownFields();
      return builder.build();
    }
  };
  public final AidMsg msg;
  
  public SendMsgRsp(AidMsg msg) {
    this(msg, ByteString.EMPTY);
  }

  public SendMsgRsp(AidMsg msg, ByteString unknownFields) {
    super(unknownFields);
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendMsgRsp)) return false;
    SendMsgRsp o = (SendMsgRsp) other;
    return equals(unknownFields(), o.unknownFields())
      && equals(msg, o.msg);
  }

  
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed;
    // unknown-fields hash 5 and msg hash 2 give 5*37+2 = 187.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    // Each present field adds a leading ", name=value", and replace turns the first two characters
    // into the class prefix; with msg null the builder is empty and the result is "SendMsgRsp{}".
    return builder.replace(0, 2, "SendMsgRsp{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder {
    public AidMsg msg;
    
    public Builder() {
    }
    
    public Builder msg(AidMsg msg) {
      this.msg = msg;
      return this;
    }
    
    @Override
    public SendMsgRsp build() {
      return new SendMsgRsp(msg, buildUnknownFields());
    }
  }
}
