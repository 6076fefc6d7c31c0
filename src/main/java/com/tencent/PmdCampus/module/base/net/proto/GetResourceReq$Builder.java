package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * The list starts empty and mutable so decode can append to it. resources(List) rejects null
 * elements.
 */
public final class GetResourceReq$Builder extends Message.Builder {
   public List resources = GetResourceReq.newMutableList();

   public GetResourceReq$Builder resources(List resources) {
      GetResourceReq.checkElementsNotNull(resources);
      this.resources = resources;
      return this;
   }

   public GetResourceReq build() {
      return new GetResourceReq(this.resources, this.buildUnknownFields());
   }
}
