package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class ComplaintReq$Builder extends Message$Builder {
   public List content = ComplaintReq.newMutableList();
   public Order order;


   public ComplaintReq$Builder order(Order order) {
      this.order = order;
      return this;
   }

   public ComplaintReq$Builder content(List content) {
      // Rejects a list that holds null elements. The list is then kept by reference, so edits to
      // it before build() still take effect.
      ComplaintReq.checkElementsNotNull(content);
      this.content = content;
      return this;
   }

   public ComplaintReq build() {
      return new ComplaintReq(this.order, this.content, this.buildUnknownFields());
   }
}
