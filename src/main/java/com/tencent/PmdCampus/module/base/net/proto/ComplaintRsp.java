/*
 * Defines a Wire protobuf response message with no declared fields, so its whole content is
 * whatever unknown fields it carries. Equality and the hash depend only on those bytes, and
 * ComplaintRspAdapter in the same package encodes, decodes and redacts it.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ComplaintRsp extends Message<ComplaintRsp, ComplaintRsp.Builder> {
   public static final ProtoAdapter<ComplaintRsp> ADAPTER;
   private static final long serialVersionUID = 0L;


   public ComplaintRsp() {
      this(ByteString.EMPTY);
   }

   public ComplaintRsp(ByteString unknownFields) {
      super(unknownFields);
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      return other == this || other instanceof ComplaintRsp && this.unknownFields().equals(((ComplaintRsp) other).unknownFields());
   }

   public int hashCode() {
      return this.unknownFields().hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The builder is empty and StringBuilder.replace clamps the end index to the current length,
      // so this yields "ComplaintRsp{}".
      return builder.replace(0, 2, "ComplaintRsp{").append('}').toString();
   }

   static {
      ADAPTER = new ComplaintRspAdapter(FieldEncoding.LENGTH_DELIMITED, ComplaintRsp.class);
   }

    public static final class Builder extends Message.Builder<ComplaintRsp, Builder> {
       public ComplaintRsp build() {
          return new ComplaintRsp(this.buildUnknownFields());
       }
    }
}
