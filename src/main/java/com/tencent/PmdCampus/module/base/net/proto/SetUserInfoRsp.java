/*
 * Protobuf response carrying one optional UserInfo at tag 1, plus the Wire adapter that encodes,
 * sizes, decodes and redacts it. Decoding collects the field and any unrecognised tags in a
 * Builder, and build() turns them into an immutable message. Encoding writes the field, if
 * present, followed by the kept unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class SetUserInfoRsp extends Message {

  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<SetUserInfoRsp> ADAPTER = new ProtoAdapter<SetUserInfoRsp>(FieldEncoding.LENGTH_DELIMITED, SetUserInfoRsp.class) {
    @Override
    public void encode(ProtoWriter writer, SetUserInfoRsp value) throws IOException {
      // A null user writes nothing, so the field is absent on the wire.
      if(value.user != null)
        UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(SetUserInfoRsp value) {
      // The nested size comes from UserInfo's adapter and must match encode, because an enclosing
      // message uses it as its length prefix.
      return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
        + value.unknownFields().size();
    }
    
    @Override
    public SetUserInfoRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage bracket the loop, nextTag yields -1 at the end, and a second
      // tag 1 replaces the first user.
      for(int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.user(UserInfo.ADAPTER.decode(reader));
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
    public SetUserInfoRsp redact(SetUserInfoRsp value) {
      Builder builder = value.newBuilder();
      // The nested UserInfo is redacted by its own adapter before the unknown fields are cleared.
      if(builder.user != null)
        builder.user = UserInfo.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  };
  public final UserInfo user;
  
  public SetUserInfoRsp(UserInfo user) {
    this(user, ByteString.EMPTY);
  }

  public SetUserInfoRsp(UserInfo user, ByteString unknownFields) {
    super(unknownFields);
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Setting builder fields never alters this message, whose fields are final, and build() makes
    // a new instance.
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetUserInfoRsp)) return false;
    SetUserInfoRsp o = (SetUserInfoRsp) other;
    return equals(unknownFields(), o.unknownFields())
      && equals(user, o.user);
  }

  
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An unknown-fields hash of 3 and a user hash of 7 give 3*37+7 = 118, which is cached for
      // later calls.
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    // Without user the text is empty, and the result is "SetUserInfoRsp{}".
    return builder.replace(0, 2, "SetUserInfoRsp{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder {
    public UserInfo user;
    
    public Builder() {
    }
    
    public Builder user(UserInfo user) {
      this.user = user;
      return this;
    }
    
    @Override
    public SetUserInfoRsp build() {
      return new SetUserInfoRsp(user, buildUnknownFields());
    }
  }
}
