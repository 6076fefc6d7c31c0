package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * The list starts empty and mutable so decode can append to it. resources(List) rejects null
 * elements.
 */
public final class GetResourceRsp$Builder extends Message.Builder {
   public List resources = GetResourceRsp.newMutableList();

   public GetResourceRsp$Builder resources(List resources) {
      GetResourceRsp.checkElementsNotNull(resources);
      this.resources = resources;
      return this;
   }

   public GetResourceRsp build() {
      return new GetResourceRsp(this.resources, this.buildUnknownFields());
   }
}
