/*
 * Encodes, decodes, measures and redacts Content messages for Wire. encode and encodedSize visit
 * tags 1 to 3 in the same order and skip null fields, so the computed size matches the bytes
 * written. decode fills a Content.Builder until the message ends, and redact copies a message
 * while redacting its nested Size.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ContentAdapter extends ProtoAdapter {
   ContentAdapter(FieldEncoding fieldEncoding, Class type) {
      super(fieldEncoding, type);
   }

   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (Content)value);
   }

   public int encodedSize(Object value) {
      return encodedSize((Content)value);
   }

   public Object redact(Object value) {
      return redact((Content)value);
   }

   public int encodedSize(Content value) {
      // For example type 1 and text "ab" with nothing else give 2 bytes (tag plus varint) and 4
      // bytes (tag, length and two characters), 6 in total.
      return (value.type != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.type):0) + (value.text != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.text):0) + (value.size != null?Size.ADAPTER.encodedSizeWithTag(3, value.size):0) + value.unknownFields().size();
   }

   public void encode(ProtoWriter writer, Content value) throws IOException {
      if(value.type != null) {
         ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      }

      if(value.text != null) {
         ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      }

      if(value.size != null) {
         Size.ADAPTER.encodeWithTag(writer, 3, value.size);
      }

      writer.writeBytes(value.unknownFields());
   }

   public Content decode(ProtoReader reader) throws IOException {
      Content.Builder builder = new Content.Builder();
      long token = reader.beginMessage();

      while(true) {
         int tag = reader.nextTag();
         if(tag == -1) {
            reader.endMessage(token);
            return builder.build();
         }

         switch(tag) {
         case 1:
            // A repeated tag overwrites the earlier value, so the last value read for a field
            // wins.
            builder.type(ProtoAdapter.INT32.decode(reader));
            break;
         case 2:
            builder.text(ProtoAdapter.STRING.decode(reader));
            break;
         case 3:
            builder.size(Size.ADAPTER.decode(reader));
            break;
         // Unknown tags are stored with their wire type so that encode can write them back
         // unchanged.
         default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
         }
      }
   }

   public Content redact(Content value) {
      Content.Builder builder = value.newBuilder();
      // Only the nested Size is redacted; type and text are copied as they are, and unknown fields
      // are dropped below.
      if(builder.size != null) {
         builder.size = Size.ADAPTER.redact(builder.size);
      }

      builder.clearUnknownFields();
      return builder.build();
   }
}
