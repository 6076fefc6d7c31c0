package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Request message with a single repeated field, resources, at tag 1.
 */
public final class GetResourceReq extends Message {
   public static final ProtoAdapter ADAPTER;
   private static final long serialVersionUID = 0L;
   public final List resources;

   static {
      ADAPTER = new GetResourceReqAdapter(FieldEncoding.LENGTH_DELIMITED, GetResourceReq.class);
   }

   public GetResourceReq(List resources) {
      this(resources, ByteString.EMPTY);
   }

   public GetResourceReq(List resources, ByteString unknownFields) {
      super(unknownFields);
      // The list is held as an unmodifiable copy, so the caller may change its own list
      // afterwards.
      this.resources = immutableCopyOf("resources", resources);
   }

   public GetResourceReq$Builder newBuilder() {
      GetResourceReq$Builder builder = new GetResourceReq$Builder();
      builder.resources = copyOf("resources", this.resources);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else if(!(other instanceof GetResourceReq)) {
         result = false;
      } else {
         GetResourceReq o = (GetResourceReq)other;
         // Unknown fields are compared first, and resources are compared only when those match.
         result = equals(this.unknownFields(), o.unknownFields())?equals(this.resources, o.resources):false;
      }

      return result;
   }

   public int hashCode() {
      int result = this.hashCode;
      // 0 means the hash is not yet computed. A real hash of 0 is recomputed on each call.
      if(result == 0) {
         int unknownHash = this.unknownFields().hashCode() * 37;
         int resourcesHash;
         if(this.resources != null) {
            resourcesHash = this.resources.hashCode();
         } else {
            resourcesHash = 1;
         }

         // The hash is the unknown-fields hash times 37, plus the resources hash. A null list
         // counts as 1.
         result = unknownHash + resourcesHash;
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.resources != null) {
         builder.append(", resources=").append(this.resources);
      }

      // This strips the leading ", ". With no fields set, the builder is empty and the result is
      // "GetResourceReq{}".
      return builder.replace(0, 2, "GetResourceReq{").append('}').toString();
   }
}
