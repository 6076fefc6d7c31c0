/*
 * Converts KickReq to and from the protobuf wire format. It writes gchat under tag 1 and user
 * under tag 2, each only when non-null, followed by the unknown bytes. Decoding reads tags until
 * the message ends, sends known tags to the nested adapters and stores everything else as unknown
 * fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class KickReqAdapter extends ProtoAdapter<KickReq> {
  KickReqAdapter(FieldEncoding fieldEncoding, Class<KickReq> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(KickReq value) {
    // A null field adds nothing, matching encode, which skips it. The sum must equal the bytes
    // encode writes.
    return (value.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, value.gchat) : 0)
        + (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, KickReq value) throws IOException {
    if (value.gchat != null) GroupChat.ADAPTER.encodeWithTag(writer, 1, value.gchat);
    if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public KickReq decode(ProtoReader reader) throws IOException {
    KickReq.Builder builder = new KickReq.Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If a tag repeats, the later value replaces the earlier one through the setter.
        case 1: builder.gchat(GroupChat.ADAPTER.decode(reader)); break;
        case 2: builder.user(UserInfo.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }
    // Passing endMessage the token from beginMessage closes this nested message, so the reader
    // resumes in the enclosing one.
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public KickReq redact(KickReq value) {
    KickReq.Builder builder = value.newBuilder();
    // Nested messages are redacted by their own adapters, and the unknown fields are dropped.
    if (builder.gchat != null) builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
    if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
    builder.clearUnknownFields();
    return builder.build();
  }
}
