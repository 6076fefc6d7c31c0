/*
 * Holds a response that pairs a repeated list of UserInfo entries (tag 1) with an optional int32
 * theend (tag 2), and converts it to and from protobuf bytes through the static ADAPTER. Decoding
 * appends each user to the Builder's mutable list and build() turns it into an immutable copy;
 * newBuilder() copies it back into a mutable list, so a builder never alters the instance it came
 * from. Unknown tags survive a decode and encode round trip as raw bytes, but redaction removes
 * them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryFollowUserRsp extends Message {
  /**
   * The untyped overloads are thin casts onto the typed versions, so any other value type fails
   * with ClassCastException.
   */
  public static final ProtoAdapter<QueryFollowUserRsp> ADAPTER = new ProtoAdapter( FieldEncoding.LENGTH_DELIMITED, QueryFollowUserRsp.class) {
    public void encode( ProtoWriter writer, Object value) throws IOException {
      encode( writer, (QueryFollowUserRsp) value);
    }

    public int encodedSize( Object value) {
      return encodedSize( (QueryFollowUserRsp) value);
    }

    public Object redact( Object value) {
      return redact( (QueryFollowUserRsp) value);
    }

    public int encodedSize( QueryFollowUserRsp in) {
      // An empty users list adds zero bytes; each user costs its tag, length prefix and body, plus
      // theend when present and the raw unknown bytes.
      return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, in.users)
          + ( in.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, in.theend) : 0)
          + in.unknownFields().size();
    }

    public void encode( ProtoWriter writer, QueryFollowUserRsp in) throws IOException {
      // Every user is written under tag 1, one element after another, before theend and finally
      // the unknown bytes.
      if (in.users != null) UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, in.users);
      if (in.theend != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, in.theend);
      writer.writeBytes(in.unknownFields());
    }

    @Override
    public QueryFollowUserRsp decode( ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties beginMessage to endMessage, so nested UserInfo reads cannot run past this
      // message's length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Users keep the order they arrive in on the wire; a second tag 2 overwrites theend
          // instead of adding to it.
          case 1: builder.users.add(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.theend(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag keeps its encoding and value, so it can be written back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    public QueryFollowUserRsp redact( QueryFollowUserRsp in) {
      Builder builder = in.newBuilder();
      // Each user is redacted in place inside the builder's copied list, so the original instance
      // is untouched; theend is kept and unknown fields are cleared.
      QueryFollowUserRsp.redactElements(builder.users, UserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  /**
   * No code here applies this default: an absent tag 2 leaves theend null.
   */
  public static final Integer DEFAULT_THEEND = 0;

  private static final long serialVersionUID = 0L;

  /**
   * 关注/粉丝列表
   */
  public final List<UserInfo> users;

  public final Integer theend;

  public QueryFollowUserRsp( List<UserInfo> users, Integer theend) {
    this(users, theend, ByteString.EMPTY);
  }

  public QueryFollowUserRsp( List<UserInfo> users, Integer theend, ByteString unknownFields) {
    super(unknownFields);
    // The stored list cannot be modified, so callers must go through newBuilder() to change users.
    this.users = immutableCopyOf("users", users);
    this.theend = theend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder be edited without touching this instance.
    builder.users = copyOf("users", users);
    builder.theend = theend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals( Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryFollowUserRsp)) return false;
    QueryFollowUserRsp o = (QueryFollowUserRsp) other;
    // Equality covers unknown fields as well as users and theend.
    return equals(unknownFields(), o.unknownFields())
        && equals(users, o.users)
        && equals(theend, o.theend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Hash computed once and cached in the inherited field; a null users list would add 1 and a
      // null theend 0.
      result = result * 37 + (users != null ? users.hashCode() : 1);
      result = result * 37 + (theend != null ? theend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (users != null) builder.append(", users=").append(users);
    if (theend != null) builder.append(", theend=").append(theend);
    // The first ", " is replaced by the class prefix, e.g. two users and theend=1 print as
    // QueryFollowUserRsp{users=[...], theend=1}.
    return builder.replace(0, 2, "QueryFollowUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public List<UserInfo> users;

    public Integer theend;

    public Builder() {
      // An empty mutable list is ready from the start so decode can append without a setter call.
      users = QueryFollowUserRsp.newMutableList();
    }

    /**
     * 关注/粉丝列表
     */
    public Builder users( List<UserInfo> users) {
      // Null elements fail here; the list itself is kept by reference until build() copies it.
      QueryFollowUserRsp.checkElementsNotNull(users);
      this.users = users;
      return this;
    }

    public Builder theend( Integer theend) {
      this.theend = theend;
      return this;
    }

    @Override
    public QueryFollowUserRsp build() {
      // build() copies the list into the immutable field and attaches any collected unknown bytes.
      return new QueryFollowUserRsp(users, theend, buildUnknownFields());
    }
  }
}
