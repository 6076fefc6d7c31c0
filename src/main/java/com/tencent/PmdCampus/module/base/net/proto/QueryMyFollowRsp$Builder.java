package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Mutable builder. The lists start empty and mutable so decode can append to them directly.
 */
public final class QueryMyFollowRsp$Builder extends Message$Builder {
   public List followers;
   public List groups;
   public Long rtm;
   public List removes;

   public QueryMyFollowRsp$Builder() {
      this.followers = QueryMyFollowRsp.newMutableList();
      this.groups = QueryMyFollowRsp.newMutableList();
      this.removes = QueryMyFollowRsp.newMutableList();
   }

   public QueryMyFollowRsp build() {
      return new QueryMyFollowRsp(this.followers, this.removes, this.groups, this.rtm, this.buildUnknownFields());
   }

   /**
    * Rejects a list holding null elements. The list is kept by reference, so changes to it before
    * build are picked up.
    */
   public QueryMyFollowRsp$Builder followers(List followers) {
      QueryMyFollowRsp.checkElementsNotNull(followers);
      this.followers = followers;
      return this;
   }

   public QueryMyFollowRsp$Builder groups(List groups) {
      QueryMyFollowRsp.checkElementsNotNull(groups);
      this.groups = groups;
      return this;
   }

   public QueryMyFollowRsp$Builder removes(List removes) {
      QueryMyFollowRsp.checkElementsNotNull(removes);
      this.removes = removes;
      return this;
   }

   /**
    * Null leaves rtm out of the encoded message.
    */
   public QueryMyFollowRsp$Builder rtm(Long rtm) {
      this.rtm = rtm;
      return this;
   }
}
