package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Request message with an optional order (tag 1) and a repeated content list (tag 2). Fields are
 * final, so changes go through newBuilder().
 */
public final class ComplaintReq extends Message {
   public static final ProtoAdapter ADAPTER;
   private static final long serialVersionUID = 0L;
   public final List content;
   public final Order order;


   public ComplaintReq(Order order, List content) {
      this(order, content, ByteString.EMPTY);
   }

   public ComplaintReq(Order order, List content, ByteString unknownFields) {
      super(unknownFields);
      this.order = order;
      this.content = immutableCopyOf("content", content);
   }

   public ComplaintReq$Builder newBuilder() {
      ComplaintReq$Builder builder = new ComplaintReq$Builder();
      builder.order = this.order;
      builder.content = copyOf("content", this.content);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ComplaintReq)) {
         return false;
      } else {
         ComplaintReq o = (ComplaintReq)other;
         return equals(this.unknownFields(), o.unknownFields()) && equals(this.order, o.order) && equals(this.content, o.content);
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited field, and 0 means "not yet computed". A message whose
      // real hash is 0 is recomputed on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.order != null?this.order.hashCode():0);
         result = result * 37 + (this.content != null?this.content.hashCode():1);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.order != null) {
         builder.append(", order=").append(this.order);
      }

      if(this.content != null) {
         builder.append(", content=").append(this.content);
      }

      // Each present field adds a leading ", " and replace drops the first one. With no fields
      // set, replace clamps its end to the empty length and the result is "ComplaintReq{}".
      return builder.replace(0, 2, "ComplaintReq{").append('}').toString();
   }

   static {
      ADAPTER = new ComplaintReqAdapter(FieldEncoding.LENGTH_DELIMITED, ComplaintReq.class);
   }
}
