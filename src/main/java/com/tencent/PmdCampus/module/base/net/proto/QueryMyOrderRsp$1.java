package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter: orders is repeated tag 1 and theend is tag 2. encodedSize and encode must stay in
 * step.
 */
final class QueryMyOrderRsp$1 extends ProtoAdapter {
   QueryMyOrderRsp$1(FieldEncoding encoding, Class type) {
      super(encoding, type);
   }

   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (QueryMyOrderRsp) value);
   }

   public int encodedSize(Object value) {
      return encodedSize((QueryMyOrderRsp) value);
   }

   public Object redact(Object value) {
      return redact((QueryMyOrderRsp) value);
   }

   public int encodedSize(QueryMyOrderRsp rsp) {
      // Each order is counted as its own tag-1 field, so an empty list adds 0 bytes.
      int ordersSize = Order.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.orders);
      int theendSize;
      if(rsp.theend != null) {
         theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
      } else {
         theendSize = 0;
      }

      return theendSize + ordersSize + rsp.unknownFields().size();
   }

   public void encode(ProtoWriter writer, QueryMyOrderRsp rsp) throws IOException {
      if(rsp.orders != null) {
         Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.orders);
      }

      if(rsp.theend != null) {
         // theend is written whenever it is non-null, including 0, which costs 2 bytes with its
         // key.
         ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
      }

      writer.writeBytes(rsp.unknownFields());
   }

   public QueryMyOrderRsp decode(ProtoReader reader) throws IOException {
      QueryMyOrderRsp$Builder builder = new QueryMyOrderRsp$Builder();
      long token = reader.beginMessage();

      while(true) {
         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            FieldEncoding encoding;
            switch(tag) {
            case 1:
               // Each tag-1 field appends one order, keeping wire order. A repeated tag 2
               // overwrites theend.
               builder.orders.add(Order.ADAPTER.decode(reader));
               break;
            case 2:
               builder.theend((Integer)ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // Unrecognised tags are kept raw and written again by encode.
               encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public QueryMyOrderRsp redact(QueryMyOrderRsp rsp) {
      QueryMyOrderRsp$Builder builder = rsp.newBuilder();
      // Each order is redacted by its own adapter. theend is kept and unread tags are dropped.
      QueryMyOrderRsp.redactElements(builder.orders, Order.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
   }
}
