/*
 * Holds a reply with two repeated UserInfo lists (members, stars) and two optional int32 values
 * (theend, membernum), and converts it to and from protobuf bytes with Wire. Bytes arrive through
 * ADAPTER.decode, which fills a Builder tag by tag and then calls build(). The constructor then
 * stores both lists through immutableCopyOf. encodedSize and encode must agree: both cover tags 1
 * to 4 plus the retained unknown-field bytes, which encode writes last. newBuilder copies the
 * lists back into mutable form, so a message can be edited and rebuilt without touching the
 * original.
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

public final class QueryGroupMemberRsp extends Message<QueryGroupMemberRsp, QueryGroupMemberRsp.Builder> {
  /**
   * Fields use tags 1 (members), 2 (theend), 3 (membernum) and 4 (stars). Any change to a tag
   * number must be made the same way in encodedSize, encode and decode, or written bytes will not
   * read back.
   */
  public static final ProtoAdapter<QueryGroupMemberRsp> ADAPTER = new ProtoAdapter<QueryGroupMemberRsp>(FieldEncoding.LENGTH_DELIMITED, QueryGroupMemberRsp.class) {
    @Override
    public int encodedSize(QueryGroupMemberRsp value) {
      return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.members)
          + (value.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend) : 0)
          + (value.membernum != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.membernum) : 0)
          + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.stars)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryGroupMemberRsp value) throws IOException {
      if (value.members != null) UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.members);
      if (value.theend != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.theend);
      if (value.membernum != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.membernum);
      if (value.stars != null) UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.stars);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryGroupMemberRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A list tag seen several times appends one
      // element for each occurrence, while a repeated scalar tag keeps the last value because the
      // setter overwrites it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.members.add(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.theend(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.membernum(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.stars.add(UserInfo.ADAPTER.decode(reader)); break;
          // Tags this class does not know are read with their raw encoding and kept, so encode can
          // write them back after the known fields instead of dropping them.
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

    // Produces a copy with each nested UserInfo redacted and unknown fields removed; theend and
    // membernum pass through unchanged.
    @Override
    public QueryGroupMemberRsp redact(QueryGroupMemberRsp value) {
      Builder builder = value.newBuilder();
      redactElements(builder.members, UserInfo.ADAPTER);
      redactElements(builder.stars, UserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_THEEND = 0;

  public static final Integer DEFAULT_MEMBERNUM = 0;

  public final List<UserInfo> members;

  public final Integer theend;

  public final Integer membernum;

  public final List<UserInfo> stars;

  public QueryGroupMemberRsp(List<UserInfo> members, Integer theend, Integer membernum, List<UserInfo> stars) {
    this(members, theend, membernum, stars, ByteString.EMPTY);
  }

  public QueryGroupMemberRsp(List<UserInfo> members, Integer theend, Integer membernum, List<UserInfo> stars, ByteString unknownFields) {
    super(unknownFields);
    this.members = immutableCopyOf("members", members);
    this.theend = theend;
    this.membernum = membernum;
    this.stars = immutableCopyOf("stars", stars);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.members = copyOf("members", members);
    builder.theend = theend;
    builder.membernum = membernum;
    builder.stars = copyOf("stars", stars);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryGroupMemberRsp)) return false;
    QueryGroupMemberRsp o = (QueryGroupMemberRsp) other;
    // Unknown-field bytes count in equality, so two replies with the same known fields but
    // different extra tags are not equal.
    return equals(unknownFields(), o.unknownFields())
        && equals(members, o.members)
        && equals(theend, o.theend)
        && equals(membernum, o.membernum)
        && equals(stars, o.stars);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed result of exactly 0 looks the
    // same as "not yet computed", so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (members != null ? members.hashCode() : 1);
      result = result * 37 + (theend != null ? theend.hashCode() : 0);
      result = result * 37 + (membernum != null ? membernum.hashCode() : 0);
      result = result * 37 + (stars != null ? stars.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (members != null) builder.append(", members=").append(members);
    if (theend != null) builder.append(", theend=").append(theend);
    if (membernum != null) builder.append(", membernum=").append(membernum);
    if (stars != null) builder.append(", stars=").append(stars);
    // Each appended part starts with ", ", and replace(0, 2, ...) swaps the first separator for
    // the class prefix; with only theend=5 set, ", theend=5" becomes
    // "QueryGroupMemberRsp{theend=5}".
    return builder.replace(0, 2, "QueryGroupMemberRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryGroupMemberRsp, Builder> {
    public List<UserInfo> members;

    public Integer theend;

    public Integer membernum;

    public List<UserInfo> stars;

    public Builder() {
      members = newMutableList();
      stars = newMutableList();
    }

    /**
     * Rejects a list containing null elements but stores the caller's list object itself; build
     * later passes it to the constructor, which applies immutableCopyOf.
     */
    public Builder members(List<UserInfo> members) {
      checkElementsNotNull(members);
      this.members = members;
      return this;
    }

    public Builder theend(Integer theend) {
      this.theend = theend;
      return this;
    }

    public Builder membernum(Integer membernum) {
      this.membernum = membernum;
      return this;
    }

    public Builder stars(List<UserInfo> stars) {
      checkElementsNotNull(stars);
      this.stars = stars;
      return this;
    }

    @Override
    public QueryGroupMemberRsp build() {
      return new QueryGroupMemberRsp(members, theend, membernum, stars, super.buildUnknownFields());
    }
  }
}
