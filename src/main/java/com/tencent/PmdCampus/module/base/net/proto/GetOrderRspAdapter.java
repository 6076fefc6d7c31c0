package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Converts GetOrderRsp to and from the protobuf wire format. The tag numbers here must match the
 * peer's schema.
 */
final class GetOrderRspAdapter extends ProtoAdapter {
   GetOrderRspAdapter(FieldEncoding fieldEncoding, Class type) {
      super(fieldEncoding, type);
   }

   /**
    * This must count exactly the bytes encode writes, because the result sizes this message's
    * length prefix when it is nested.
    */
   public int encodedSize(GetOrderRsp value) {
      int size = value.order != null?Order.ADAPTER.encodedSizeWithTag(1, value.order):0;
      size += Reply.ADAPTER.asRepeated().encodedSizeWithTag(2, value.replys);
      size += value.theend != null?INT32.encodedSizeWithTag(3, value.theend):0;
      size += Follower.ADAPTER.asRepeated().encodedSizeWithTag(4, value.followers);
      size += value.myfollowinfo != null?Follower.ADAPTER.encodedSizeWithTag(5, value.myfollowinfo):0;
      size += value.label != null?STRING.encodedSizeWithTag(6, value.label):0;
      return size + value.unknownFields().size();
   }

   public void encode(ProtoWriter writer, GetOrderRsp value) throws IOException {
      if(value.order != null) {
         Order.ADAPTER.encodeWithTag(writer, 1, value.order);
      }

      if(value.replys != null) {
         Reply.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.replys);
      }

      if(value.theend != null) {
         INT32.encodeWithTag(writer, 3, value.theend);
      }

      if(value.followers != null) {
         Follower.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.followers);
      }

      if(value.myfollowinfo != null) {
         Follower.ADAPTER.encodeWithTag(writer, 5, value.myfollowinfo);
      }

      if(value.label != null) {
         STRING.encodeWithTag(writer, 6, value.label);
      }

      // Unknown fields are written last and unchanged, so tags from a newer schema survive a
      // decode and encode round trip.
      writer.writeBytes(value.unknownFields());
   }

   public GetOrderRsp decode(ProtoReader reader) throws IOException {
      GetOrderRsp$Builder builder = new GetOrderRsp$Builder();
      long token = reader.beginMessage();

      while(true) {
         while(true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's bytes.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a singular tag appears more than once, the later value overwrites the earlier
               // one.
               builder.order((Order)Order.ADAPTER.decode(reader));
               break;
            case 2:
               // Each occurrence of tag 2 appends one element in wire order. The builder's list
               // starts empty.
               builder.replys.add(Reply.ADAPTER.decode(reader));
               break;
            case 3:
               builder.theend((Integer)INT32.decode(reader));
               break;
            case 4:
               builder.followers.add(Follower.ADAPTER.decode(reader));
               break;
            case 5:
               builder.myfollowinfo((Follower)Follower.ADAPTER.decode(reader));
               break;
            case 6:
               builder.label((String)STRING.decode(reader));
               break;
            default:
               // Unrecognised tags are kept with their wire encoding instead of being skipped.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   /**
    * Nested messages are redacted recursively, theend and label are kept as they are, and unknown
    * fields are dropped.
    */
   public GetOrderRsp redact(GetOrderRsp value) {
      GetOrderRsp$Builder builder = value.newBuilder();
      if(builder.order != null) {
         builder.order = (Order)Order.ADAPTER.redact(builder.order);
      }

      GetOrderRsp.redactElements(builder.replys, Reply.ADAPTER);
      GetOrderRsp.redactElements(builder.followers, Follower.ADAPTER);
      if(builder.myfollowinfo != null) {
         builder.myfollowinfo = (Follower)Follower.ADAPTER.redact(builder.myfollowinfo);
      }

      builder.clearUnknownFields();
      return builder.build();
   }

   // Raw-type entry points that delegate to the typed overloads.
   @Override
   public int encodedSize(Object value) {
      return this.encodedSize((GetOrderRsp)value);
   }

   @Override
   public Object redact(Object value) {
      return this.redact((GetOrderRsp)value);
   }

   @Override
   public void encode(ProtoWriter writer, Object value) throws IOException {
      this.encode(writer, (GetOrderRsp)value);
   }
}
