/*
 * Wire codec for QueryMyOrderReq, mapping order to tag 1, type to int32 tag 2 and user to tag 3.
 * encodedSize and encode skip null fields in the same way, so the computed size matches the bytes
 * written; decode rebuilds through QueryMyOrderReq.Builder, and redact returns a copy with nested
 * messages redacted and unknown fields dropped.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryMyOrderReqAdapter extends ProtoAdapter {
   QueryMyOrderReqAdapter(FieldEncoding encoding, Class type) {
      super(encoding, type);
   }

   /**
    * The class extends the raw ProtoAdapter, so these Object overloads cast and forward to the
    * typed methods; a value of another type fails with ClassCastException.
    */
   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (QueryMyOrderReq) value);
   }

   public int encodedSize(Object value) {
      return encodedSize((QueryMyOrderReq) value);
   }

   public Object redact(Object value) {
      return redact((QueryMyOrderReq) value);
   }

   public int encodedSize(QueryMyOrderReq req) {
      int orderSize;
      if(req.order != null) {
         orderSize = Order.ADAPTER.encodedSizeWithTag(1, req.order);
      } else {
         orderSize = 0;
      }

      int typeSize;
      if(req.type != null) {
         typeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, req.type);
      } else {
         typeSize = 0;
      }

      int userSize;
      if(req.user != null) {
         userSize = UserInfo.ADAPTER.encodedSizeWithTag(3, req.user);
      } else {
         userSize = 0;
      }

      // Unknown fields add their raw byte length because encode writes them back unchanged after
      // the known tags.
      return orderSize + typeSize + userSize + req.unknownFields().size();
   }

   public void encode(ProtoWriter writer, QueryMyOrderReq req) throws IOException {
      if(req.order != null) {
         Order.ADAPTER.encodeWithTag(writer, 1, req.order);
      }

      if(req.type != null) {
         ProtoAdapter.INT32.encodeWithTag(writer, 2, req.type);
      }

      if(req.user != null) {
         UserInfo.ADAPTER.encodeWithTag(writer, 3, req.user);
      }

      writer.writeBytes(req.unknownFields());
   }

   public QueryMyOrderReq decode(ProtoReader reader) throws IOException {
      QueryMyOrderReq.Builder builder = new QueryMyOrderReq.Builder();
      long token = reader.beginMessage();

      while(true) {
         // Runs until nextTag returns -1 at the end of the message; a tag seen twice keeps its
         // last value because the setters overwrite.
         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            FieldEncoding encoding;
            switch(tag) {
            case 1:
               builder.order(Order.ADAPTER.decode(reader));
               break;
            case 2:
               builder.type(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.user(UserInfo.ADAPTER.decode(reader));
               break;
            default:
               // Other tags are decoded with the raw adapter for their wire encoding and kept as
               // unknown fields for re-encoding.
               encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public QueryMyOrderReq redact(QueryMyOrderReq req) {
      QueryMyOrderReq.Builder builder = req.newBuilder();
      // type is a plain int32 and stays as is; only the nested messages pass through their own
      // adapters' redact.
      if(builder.order != null) {
         builder.order = Order.ADAPTER.redact(builder.order);
      }

      if(builder.user != null) {
         builder.user = UserInfo.ADAPTER.redact(builder.user);
      }

      builder.clearUnknownFields();
      return builder.build();
   }
}
