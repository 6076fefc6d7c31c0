package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire codec for ComplaintReq. encode and encodedSize must agree field by field, or the length
 * prefixes that enclosing messages write will be wrong.
 */
final class ComplaintReqAdapter extends ProtoAdapter {
   ComplaintReqAdapter(FieldEncoding fieldEncoding, Class type) {
      super(fieldEncoding, type);
   }

   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (ComplaintReq)value);
   }

   public int encodedSize(Object value) {
      return encodedSize((ComplaintReq)value);
   }

   public Object redact(Object value) {
      return redact((ComplaintReq)value);
   }

   public int encodedSize(ComplaintReq value) {
      return (value.order != null? Order.ADAPTER.encodedSizeWithTag(1, value.order):0) + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content) + value.unknownFields().size();
   }

   public void encode(ProtoWriter writer, ComplaintReq value) throws IOException {
      if(value.order != null) {
         Order.ADAPTER.encodeWithTag(writer, 1, value.order);
      }

      if(value.content != null) {
         Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);
      }

      writer.writeBytes(value.unknownFields());
   }

   public ComplaintReq decode(ProtoReader reader) throws IOException {
      ComplaintReq$Builder builder = new ComplaintReq$Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1, which
      // marks the end of this message.
      long token = reader.beginMessage();

      while(true) {
         int tag = reader.nextTag();
         if(tag == -1) {
            reader.endMessage(token);
            return builder.build();
         }

         switch(tag) {
         case 1:
            builder.order((Order)Order.ADAPTER.decode(reader));
            break;
         case 2:
            // A repeated field arrives as one tag per element, so each occurrence appends instead
            // of replacing.
            builder.content.add(Content.ADAPTER.decode(reader));
            break;
         default:
            // Unrecognized tags are kept as raw values for their wire encoding, so re-encoding
            // writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
         }
      }
   }

   /**
    * Redaction recurses into order and into each content element, then drops unknown fields.
    */
   public ComplaintReq redact(ComplaintReq value) {
      ComplaintReq$Builder builder = value.newBuilder();
      if(builder.order != null) {
         builder.order = (Order)Order.ADAPTER.redact(builder.order);
      }

      ComplaintReq.redactElements(builder.content, Content.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
   }
}
