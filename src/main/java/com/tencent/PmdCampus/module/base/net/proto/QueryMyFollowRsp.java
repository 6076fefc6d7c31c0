package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response message with three repeated fields (followers, removes, groups) and an optional rtm.
 * Instances cannot be changed once built.
 */
public final class QueryMyFollowRsp
  extends Message
{
  private static final long serialVersionUID = 0L;
  public final List followers;
  public final List groups;
  public final Long rtm;
  public final List removes;
  
  /**
   * The adapter writes fields in tag order: followers 1, removes 2, groups 3, rtm 4.
   */
  public static final ProtoAdapter ADAPTER = new QueryMyFollowRsp$1(FieldEncoding.LENGTH_DELIMITED, QueryMyFollowRsp.class);
  
  /**
   * Neither the constructors nor the builder apply this default. An unset rtm stays null and is
   * not written.
   */
  public static final Long DEFAULT_RTM = Long.valueOf(0L);
  
  public QueryMyFollowRsp(List followers, List removes, List groups, Long rtm)
  {
    this(followers, removes, groups, rtm, ByteString.EMPTY);
  }
  
  public QueryMyFollowRsp(List followers, List removes, List groups, Long rtm, ByteString unknownFields)
  {
    super(unknownFields);
    // Each list is stored through immutableCopyOf, so it cannot be changed through this message.
    this.followers = immutableCopyOf("followers", followers);
    this.removes = immutableCopyOf("removes", removes);
    this.groups = immutableCopyOf("groups", groups);
    this.rtm = rtm;
  }
  
  public QueryMyFollowRsp$Builder newBuilder()
  {
    QueryMyFollowRsp$Builder builder = new QueryMyFollowRsp$Builder();
    builder.followers = copyOf("followers", this.followers);
    builder.removes = copyOf("removes", this.removes);
    builder.groups = copyOf("groups", this.groups);
    builder.rtm = this.rtm;
    // Carries unread tags over so a rebuilt message encodes them again.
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
      // Unknown fields take part, so messages with equal known fields but different unread tags
      // are not equal.
      return equals(this.unknownFields(), queryMyFollowRsp.unknownFields()) && equals(this.followers, queryMyFollowRsp.followers) && equals(this.removes, queryMyFollowRsp.removes) && equals(this.groups, queryMyFollowRsp.groups) && equals(this.rtm, queryMyFollowRsp.rtm);
    }
  }
  
  public int hashCode()
  {
    // Zero means the hash has not been computed. A hash that works out to exactly 0 is computed
    // again on every call.
    int i = this.hashCode;
    if(i != 0)
    {
      return i;
    }
    else
    {
      // The hash is ((((u*37 + followers)*37 + removes)*37 + groups)*37 + rtm), where u is the
      // unknown-fields hash. Null lists count as 1 and a null rtm counts as 0.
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
    
    // Replaces the leading ", " of the first field. With every field null the buffer is empty, so
    // the call only inserts the prefix and the result is "QueryMyFollowRsp{}".
    builder.replace(0, 2, "QueryMyFollowRsp{");
    builder.append('}');
    return builder.toString();
  }
}
