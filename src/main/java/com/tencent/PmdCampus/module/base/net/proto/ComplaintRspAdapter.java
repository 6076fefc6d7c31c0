/*
 * Serialises ComplaintRsp for Wire. Because the message declares no fields, encoding writes only
 * the stored unknown-field bytes, and decoding turns every tag it reads into an unknown field. The
 * Object-typed overrides cast and forward to the typed overloads, so passing any other type fails
 * with ClassCastException.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ComplaintRspAdapter extends ProtoAdapter {
   ComplaintRspAdapter(FieldEncoding fieldEncoding, Class type) {
      super(fieldEncoding, type);
   }

   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (ComplaintRsp)value);
   }

   public int encodedSize(Object value) {
      return encodedSize((ComplaintRsp)value);
   }

   public Object redact(Object value) {
      return redact((ComplaintRsp)value);
   }

   public int encodedSize(ComplaintRsp value) {
      return value.unknownFields().size();
   }

   public void encode(ProtoWriter writer, ComplaintRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
   }

   public ComplaintRsp decode(ProtoReader reader) throws IOException {
      ComplaintRsp.Builder builder = new ComplaintRsp.Builder();
      long token = reader.beginMessage();

      while(true) {
         int tag = reader.nextTag();
         if(tag == -1) {
            reader.endMessage(token);
            return builder.build();
         }

         // Every tag is kept as an unknown field: its wire type is peeked first and the field is
         // read with the matching raw adapter.
         FieldEncoding fieldEncoding = reader.peekFieldEncoding();
         Object value = fieldEncoding.rawProtoAdapter().decode(reader);
         builder.addUnknownField(tag, fieldEncoding, value);
      }
   }

   public ComplaintRsp redact(ComplaintRsp value) {
      ComplaintRsp.Builder builder = value.newBuilder();
      // With unknown fields cleared nothing is left, so redaction always returns an empty
      // response.
      builder.clearUnknownFields();
      return builder.build();
   }
}
