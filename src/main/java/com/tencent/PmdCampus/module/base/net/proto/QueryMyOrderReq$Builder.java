package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder with no defaults. Fields left unset stay null and are left out of the encoding.
 */
public final class QueryMyOrderReq$Builder extends Message$Builder {
   public Order order;
   public Integer type;
   public UserInfo user;

   public QueryMyOrderReq$Builder() {
   }

   public QueryMyOrderReq build() {
      return new QueryMyOrderReq(this.order, this.type, this.user, this.buildUnknownFields());
   }

   public QueryMyOrderReq$Builder order(Order order) {
      this.order = order;
      return this;
   }

   public QueryMyOrderReq$Builder type(Integer type) {
      this.type = type;
      return this;
   }

   public QueryMyOrderReq$Builder user(UserInfo user) {
      this.user = user;
      return this;
   }
}
