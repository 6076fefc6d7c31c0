package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Builder whose orders list starts empty and mutable so decode can append to it.
 */
public final class QueryMyOrderRsp$Builder extends Message$Builder {
   public List orders;
   public Integer theend;

   public QueryMyOrderRsp$Builder() {
      this.orders = QueryMyOrderRsp.newMutableList();
   }

   public QueryMyOrderRsp build() {
      return new QueryMyOrderRsp(this.orders, this.theend, this.buildUnknownFields());
   }

   /**
    * Rejects null elements. The list is held by reference until build passes it to the
    * constructor.
    */
   public QueryMyOrderRsp$Builder orders(List orders) {
      QueryMyOrderRsp.checkElementsNotNull(orders);
      this.orders = orders;
      return this;
   }

   public QueryMyOrderRsp$Builder theend(Integer theend) {
      this.theend = theend;
      return this;
   }
}
