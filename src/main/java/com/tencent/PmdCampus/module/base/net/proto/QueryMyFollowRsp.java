/*
 * Immutable Wire protobuf message carrying two repeated UserInfo lists (tags 1 and 2), a repeated
 * Group list (tag 3) and an optional int64 rtm (tag 4), plus any unrecognised fields kept as raw
 * bytes. The nested adapter reads wire bytes into a Builder, appending each repeated element as it
 * arrives, then calls build; encoding walks tags 1 to 4 and appends the unknown bytes last.
 * newBuilder and build convert between the immutable message and the mutable Builder, and redact
 * works on such a Builder. equals, hashCode and toString all cover the same five pieces of state,
 * unknown fields included.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class QueryMyFollowRsp
  extends Message<QueryMyFollowRsp, QueryMyFollowRsp.Builder>
{
  private static final long serialVersionUID = 0L;
  public final List<UserInfo> followers;
  public final List<Group> groups;
  public final Long rtm;
  public final List<UserInfo> removes;
  
  /**
   * Shared codec for this type; LENGTH_DELIMITED is the wire encoding used when this message is
   * nested as a field of another message.
   */
  public static final ProtoAdapter<QueryMyFollowRsp> ADAPTER = new ProtoAdapter_QueryMyFollowRsp(FieldEncoding.LENGTH_DELIMITED, QueryMyFollowRsp.class);
  
  /**
   * Boxed 0 for rtm; the constructor stores rtm exactly as passed, so a message decoded without
   * tag 4 has rtm null rather than this value.
   */
  public static final Long DEFAULT_RTM = Long.valueOf(0L);
  
  /**
   * Parameter order (followers, removes, groups, rtm) follows the tag numbers, not the field
   * declaration order above, and Builder.build must pass arguments in this same order.
   */
  public QueryMyFollowRsp(List<UserInfo> followers, List<UserInfo> removes, List<Group> groups, Long rtm)
  {
    this(followers, removes, groups, rtm, ByteString.EMPTY);
  }
  
  public QueryMyFollowRsp(List<UserInfo> followers, List<UserInfo> removes, List<Group> groups, Long rtm, ByteString unknownFields)
  {
    super(unknownFields);
    this.followers = immutableCopyOf("followers", followers);
    this.removes = immutableCopyOf("removes", removes);
    this.groups = immutableCopyOf("groups", groups);
    this.rtm = rtm;
  }
  
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.followers = copyOf("followers", this.followers);
    builder.removes = copyOf("removes", this.removes);
    builder.groups = copyOf("groups", this.groups);
    builder.rtm = this.rtm;
    // Unknown fields are carried over too, so a message rebuilt from this builder writes back the
    // bytes it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other)
  {
    if(other == this)
    {
      return true;
    }
    else if(!(other instanceof QueryMyFollowRsp))
    {
      return false;
    }
    else
    {
      QueryMyFollowRsp queryMyFollowRsp = (QueryMyFollowRsp)other;
      // Unknown fields count toward equality, so two messages with identical known fields but
      // different unrecognised bytes are not equal.
      return equals(this.unknownFields(), queryMyFollowRsp.unknownFields()) && equals(this.followers, queryMyFollowRsp.followers) && equals(this.removes, queryMyFollowRsp.removes) && equals(this.groups, queryMyFollowRsp.groups) && equals(this.rtm, queryMyFollowRsp.rtm);
    }
  }
  
  public int hashCode()
  {
    // this.hashCode is the cache inherited from Message; 0 means not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    int result = this.hashCode;
    if(result != 0)
    {
      return result;
    }
    else
    {
      // Builds ((((u*37+f)*37+r)*37+g)*37+t), where a null list counts 1 and a null rtm counts 0;
      // e.g. unknown hash 2, three empty lists (List hash 1) and null rtm give 74, 2775, 102712,
      // then 3800381.
      int hashCode = unknownFields().hashCode() * 37;
      int kCount;
      if(this.followers != null)
      {
        kCount = this.followers.hashCode();
      }
      else
      {
        kCount = 1;
      }
      hashCode = (hashCode + kCount) * 37;
      if(this.removes != null)
      {
        kCount = this.removes.hashCode();
      }
      else
      {
        kCount = 1;
      }
      hashCode = ((hashCode + kCount) * 37);
      if(this.groups != null)
      {
        kCount = this.groups.hashCode();
      }
      else
      {
        kCount = 1;
      }
      hashCode = (hashCode + kCount) * 37;
      if(this.rtm != null)
      {
        kCount = this.rtm.hashCode();
      }
      else
      {
        kCount = 0;
      }
      hashCode = hashCode + kCount;
      this.hashCode = hashCode;
      return hashCode;
    }
  }
  
  public String toString()
  {
    // Each present field is appended with a leading ", " and replace swaps those first two
    // characters for the class prefix, e.g. ", rtm=7" becomes "QueryMyFollowRsp{rtm=7}"; with
    // nothing appended, replace clamps its end to the empty length and only the prefix and "}"
    // remain.
    StringBuilder builder = new StringBuilder();
    if(this.followers != null)
    {
      builder.append(", followers=");
      builder.append(this.followers);
    }
    
    if(this.removes != null)
    {
      builder.append(", removes=");
      builder.append(this.removes);
    }
    
    if(this.groups != null)
    {
      builder.append(", groups=");
      builder.append(this.groups);
    }
    
    if(this.rtm != null)
    {
      builder.append(", rtm=");
      builder.append(this.rtm);
    }
    
    builder.replace(0, 2, "QueryMyFollowRsp{");
    builder.append('}');
    return builder.toString();
  }

    /**
     * The list fields start as empty mutable lists because decode adds elements to them directly
     * rather than calling the setters.
     */
    public static final class Builder extends Message.Builder<QueryMyFollowRsp, Builder> {
       public List<UserInfo> followers;
       public List<Group> groups;
       public Long rtm;
       public List<UserInfo> removes;

       public Builder() {
          this.followers = QueryMyFollowRsp.newMutableList();
          this.groups = QueryMyFollowRsp.newMutableList();
          this.removes = QueryMyFollowRsp.newMutableList();
       }

       public QueryMyFollowRsp build() {
          // followers and removes are both List<UserInfo>, so swapping them here would still
          // compile but would move data between tags 1 and 2.
          return new QueryMyFollowRsp(this.followers, this.removes, this.groups, this.rtm, this.buildUnknownFields());
       }

       public Builder followers(List<UserInfo> followers) {
          // Elements are checked before storing, and the caller's list object itself is kept, so
          // edits the caller makes to it before build still take effect.
          QueryMyFollowRsp.checkElementsNotNull(followers);
          this.followers = followers;
          return this;
       }

       public Builder groups(List<Group> groups) {
          QueryMyFollowRsp.checkElementsNotNull(groups);
          this.groups = groups;
          return this;
       }

       public Builder removes(List<UserInfo> removes) {
          QueryMyFollowRsp.checkElementsNotNull(removes);
          this.removes = removes;
          return this;
       }

       public Builder rtm(Long rtm) {
          this.rtm = rtm;
          return this;
       }
    }

    /**
     * Declared against the raw ProtoAdapter type, so the Object overloads below cast and forward
     * to the typed ones; a value of another type fails with ClassCastException.
     */
    static final class ProtoAdapter_QueryMyFollowRsp extends ProtoAdapter {
       ProtoAdapter_QueryMyFollowRsp(FieldEncoding encoding, Class type) {
          super(encoding, type);
       }

       public void encode(ProtoWriter writer, Object value) throws IOException {
          encode(writer, (QueryMyFollowRsp) value);
       }

       public int encodedSize(Object value) {
          return encodedSize((QueryMyFollowRsp) value);
       }

       public Object redact(Object value) {
          return redact((QueryMyFollowRsp) value);
       }

       public int encodedSize(QueryMyFollowRsp rsp) {
          int size;
          // Each repeated list is sized with a tag per element, and the total must equal what
          // encode writes, since it becomes the length prefix when this message is nested.
          int followersSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.followers);
          int removesSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, rsp.removes);
          int groupsSize = Group.ADAPTER.asRepeated().encodedSizeWithTag(3, rsp.groups);
          if(rsp.rtm != null) {
             // rtm adds its tag and varint only when non-null, matching encode; unknown fields add
             // their raw byte length.
             size = groupsSize + removesSize + followersSize + ProtoAdapter.INT64.encodedSizeWithTag(4, rsp.rtm) + rsp.unknownFields().size();
          } else {
             size = groupsSize + removesSize + followersSize + rsp.unknownFields().size();
          }

          return size;
       }

       public void encode(ProtoWriter writer, QueryMyFollowRsp rsp) throws IOException {
          if(rsp.followers != null) {
             UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.followers);
          }

          if(rsp.removes != null) {
             UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, rsp.removes);
          }

          if(rsp.groups != null) {
             Group.ADAPTER.asRepeated().encodeWithTag(writer, 3, rsp.groups);
          }

          if(rsp.rtm != null) {
             ProtoAdapter.INT64.encodeWithTag(writer, 4, rsp.rtm);
          }

          writer.writeBytes(rsp.unknownFields());
       }

       public QueryMyFollowRsp decode(ProtoReader reader) throws IOException {
          QueryMyFollowRsp.Builder builder = new QueryMyFollowRsp.Builder();
          long token = reader.beginMessage();

          while(true) {
             // Both loops exit only when nextTag returns -1 at the end of this message; endMessage
             // then closes the scope opened by beginMessage.
             while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                   reader.endMessage(token);
                   return builder.build();
                }

                FieldEncoding encoding;
                switch(tag) {
                case 1:
                   // Each tag-1 occurrence appends one element, so entries split across the stream
                   // are merged in arrival order.
                   builder.followers.add(UserInfo.ADAPTER.decode(reader));
                   break;
                case 2:
                   builder.removes.add(UserInfo.ADAPTER.decode(reader));
                   break;
                case 3:
                   builder.groups.add(Group.ADAPTER.decode(reader));
                   break;
                case 4:
                   // A repeated scalar tag keeps the last value: tag 4 read as 5 then 9 leaves rtm
                   // 9.
                   builder.rtm(ProtoAdapter.INT64.decode(reader));
                   break;
                default:
                   // Unrecognised tags are read with the raw adapter for their wire encoding and
                   // stored, so re-encoding preserves them.
                   encoding = reader.peekFieldEncoding();
                   builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
             }
          }
       }

       public QueryMyFollowRsp redact(QueryMyFollowRsp rsp) {
          // Each nested element is redacted through its own adapter, rtm is kept as is, and
          // unknown fields are dropped.
          QueryMyFollowRsp.Builder builder = rsp.newBuilder();
          QueryMyFollowRsp.redactElements(builder.followers, UserInfo.ADAPTER);
          QueryMyFollowRsp.redactElements(builder.removes, UserInfo.ADAPTER);
          QueryMyFollowRsp.redactElements(builder.groups, Group.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
       }
    }
}
