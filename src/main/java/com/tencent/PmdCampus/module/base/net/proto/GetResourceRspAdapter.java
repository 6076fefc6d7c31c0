package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Reads and writes GetResourceRsp. Each Resource is written as its own entry under tag 1.
 */
final class GetResourceRspAdapter extends ProtoAdapter {
   GetResourceRspAdapter(FieldEncoding fieldEncoding, Class type) {
      super(fieldEncoding, type);
   }

   public int encodedSize(GetResourceRsp value) {
      // This must match the number of bytes encode writes for the same value.
      return Resource.ADAPTER.asRepeated().encodedSizeWithTag(1, value.resources) + value.unknownFields().size();
   }

   public void encode(ProtoWriter writer, GetResourceRsp value) throws IOException {
      if(value.resources != null) {
         Resource.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.resources);
      }

      // Unknown fields go last and unchanged, so they survive a round trip.
      writer.writeBytes(value.unknownFields());
   }

   public GetResourceRsp decode(ProtoReader reader) throws IOException {
      GetResourceRsp$Builder builder = new GetResourceRsp$Builder();
      long token = reader.beginMessage();

      while(true) {
         int tag = reader.nextTag();
         // -1 signals the end of this message.
         if(tag == -1) {
            reader.endMessage(token);
            return builder.build();
         }

         switch(tag) {
         case 1:
            // Each occurrence of tag 1 appends one Resource in wire order.
            builder.resources.add(Resource.ADAPTER.decode(reader));
            break;
         default:
            // Unknown tags are kept with their encoding rather than discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
         }
      }
   }

   public GetResourceRsp redact(GetResourceRsp value) {
      GetResourceRsp$Builder builder = value.newBuilder();
      // Each Resource is redacted, and the unknown fields are dropped.
      GetResourceRsp.redactElements(builder.resources, Resource.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
   }

   // Raw-type entry points that delegate to the typed overloads.
   @Override
   public int encodedSize(Object value) {
      return this.encodedSize((GetResourceRsp)value);
   }

   @Override
   public Object redact(Object value) {
      return this.redact((GetResourceRsp)value);
   }

   @Override
   public void encode(ProtoWriter writer, Object value) throws IOException {
      this.encode(writer, (GetResourceRsp)value);
   }
}
