/*
 * Protobuf request carrying an optional UserInfo at tag 1 and an optional string code at tag 2,
 * plus the Wire adapter that encodes, sizes, decodes and redacts it. Encode writes tag 1, then tag
 * 2, then any unknown fields. Decode accepts the tags in any order and sets each one through the
 * Builder. Absent fields stay null, and a message changes only by copying it through newBuilder()
 * and build().
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class SetUserInfoReq extends Message {

  public static final String DEFAULT_CODE = "";

  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<SetUserInfoReq> ADAPTER = new ProtoAdapter<SetUserInfoReq>(FieldEncoding.LENGTH_DELIMITED, SetUserInfoReq.class) {
    @Override
    public void encode(ProtoWriter writer, SetUserInfoReq value) throws IOException {
      if(value.user != null)
        UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
      // A null code is left out, and a non-null string is written as UTF-8 bytes after a length
      // prefix.
      if(value.code != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public int encodedSize(SetUserInfoReq value) {
      // Each term must match a write in encode; code "ab" alone adds 1 tag byte, 1 length byte and
      // 2 data bytes, 4 in total.
      return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
        + (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) : 0)
        + value.unknownFields().size();
    }
    
    @Override
    public SetUserInfoReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, the later value replaces the earlier one in the builder.
      for(int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.user(UserInfo.ADAPTER.decode(reader));
            break;
          case 2:
            builder.code(ProtoAdapter.STRING.decode(reader));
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
    public SetUserInfoReq redact(SetUserInfoReq value) {
      Builder builder = value.newBuilder();
      // Only user goes through redaction; code is copied unchanged, and unknown fields are
      // cleared.
      if(builder.user != null)
        builder.user = UserInfo.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  };
  public final UserInfo user;
  public final String code;
  
  public SetUserInfoReq(UserInfo user, String code) {
    this(user, code, ByteString.EMPTY);
  }

  public SetUserInfoReq(UserInfo user, String code, ByteString unknownFields) {
    super(unknownFields);
    this.user = user;
    this.code = code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.code = code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetUserInfoReq)) return false;
    SetUserInfoReq o = (SetUserInfoReq) other;
    // unknownFields, user and code must all match, so two requests that differ only in an
    // unrecognised field are not equal.
    return equals(unknownFields(), o.unknownFields())
      && equals(user, o.user)
      && equals(code, o.code);
  }

  
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 + hash, with a null field adding 0, and the total is
      // cached in the inherited hashCode field unless it comes out 0.
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    if (code != null) builder.append(", code=").append(code);
    // With only code set to "x" the text is ", code=x", which becomes "SetUserInfoReq{code=x}",
    // and code is printed without quotes.
    return builder.replace(0, 2, "SetUserInfoReq{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder {
    public UserInfo user;
    public String code;
    
    public Builder() {
    }
    
    public Builder user(UserInfo user) {
      this.user = user;
      return this;
    }
    
    public Builder code(String code) {
      this.code = code;
      return this;
    }
    
    @Override
    public SetUserInfoReq build() {
      return new SetUserInfoReq(user, code, buildUnknownFields());
    }
  }
}
