/*
 * Holds an optional UserInfo as a protobuf message and converts it to and from wire bytes through
 * the static ADAPTER. Decoding fills a Builder tag by tag and then calls build. Encoding and size
 * counting both skip a null user, so the two agree byte for byte. Fields with tags other than 1
 * are kept as raw unknown fields; encode writes them back unchanged and only redact drops them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NewFollowerMsg extends Message<NewFollowerMsg, NewFollowerMsg.Builder> {

  private static final long serialVersionUID = 0L;

  public final UserInfo user;

  public static final ProtoAdapter<NewFollowerMsg> ADAPTER = new ProtoAdapter<NewFollowerMsg>(FieldEncoding.LENGTH_DELIMITED, NewFollowerMsg.class) {
    @Override
    public int encodedSize(NewFollowerMsg value) {
      // A null user adds no bytes, so a message with no user and no unknown fields sizes to 0;
      // this sum must equal what encode writes.
      return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewFollowerMsg value) throws IOException {
      if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewFollowerMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user(UserInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read with the encoding it declares and stored raw, so fields unknown
          // to this class survive a decode and a re-encode.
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
    public NewFollowerMsg redact(NewFollowerMsg value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested user and discards unknown fields, since their meaning
      // is not known here.
      if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  public NewFollowerMsg(UserInfo user) {
    this(user, ByteString.EMPTY);
  }

  public NewFollowerMsg(UserInfo user, ByteString unknownFields) {
    super(unknownFields);
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewFollowerMsg)) return false;
    NewFollowerMsg o = (NewFollowerMsg) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(user, o.user);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    // Each present field is appended with a leading ", " and the first two characters are then
    // replaced by the prefix: with a user set this gives NewFollowerMsg{user=...}, and with none
    // it gives NewFollowerMsg{}.
    return builder.replace(0, 2, "NewFollowerMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewFollowerMsg, Builder> {
    public UserInfo user;

    public Builder() {
    }

    public Builder user(UserInfo user) {
      this.user = user;
      return this;
    }

    @Override
    public NewFollowerMsg build() {
      return new NewFollowerMsg(user, buildUnknownFields());
    }
  }
}
