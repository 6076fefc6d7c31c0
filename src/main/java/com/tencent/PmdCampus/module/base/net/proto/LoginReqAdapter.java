/*
 * Converts LoginReq to and from the wire format. Since no field is declared, encode writes only
 * the preserved unknown bytes and decode stores every tag it reads as unknown.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class LoginReqAdapter extends ProtoAdapter<LoginReq> {
  LoginReqAdapter(FieldEncoding fieldEncoding, Class<LoginReq> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(LoginReq value) {
    // Matches encode exactly: the size is the byte count of the unknown fields, which is zero for
    // a message built with no fields.
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, LoginReq value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public LoginReq decode(ProtoReader reader) throws IOException {
    LoginReq.Builder builder = new LoginReq.Builder();
    // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
    // marks the end of this message.
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      FieldEncoding fieldEncoding = reader.peekFieldEncoding();
      builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public LoginReq redact(LoginReq value) {
    LoginReq.Builder builder = value.newBuilder();
    // Clearing the unknown fields leaves an empty LoginReq.
    builder.clearUnknownFields();
    return builder.build();
  }
}
