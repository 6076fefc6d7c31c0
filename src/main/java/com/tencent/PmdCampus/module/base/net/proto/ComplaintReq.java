/*
 * Defines an immutable Wire protobuf request made of an optional Order at tag 1 and a repeated
 * list of Content entries at tag 2, plus any unknown fields carried through. Instances come from
 * the constructors or the nested Builder, and newBuilder loads a message's state back into a
 * Builder for editing. The nested adapter converts the message to and from bytes. encode and
 * encodedSize visit the same fields in tag order, decode fills a Builder tag by tag, and redact
 * rebuilds a copy without unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class ComplaintReq extends Message<ComplaintReq, ComplaintReq.Builder> {
   /**
    * Shared codec for encoding, decoding and redaction, assigned once in the static initializer
    * below.
    */
   public static final ProtoAdapter<ComplaintReq> ADAPTER;
   private static final long serialVersionUID = 0L;
   public final List<Content> content;
   public final Order order;


   public ComplaintReq(Order order, List<Content> content) {
      this(order, content, ByteString.EMPTY);
   }

   public ComplaintReq(Order order, List<Content> content, ByteString unknownFields) {
      super(unknownFields);
      this.order = order;
      this.content = immutableCopyOf("content", content);
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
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
      // The hash is computed once and cached in the inherited hashCode field, where 0 means not
      // yet computed, so a message whose real hash is 0 is recomputed on every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Each field folds in with multiplier 37; for example unknown hash 0, order hash 5 and
         // content hash 2 give (0*37+5)*37+2 = 187.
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

      // Every appended part starts with ", ", so replacing the first two characters with the
      // prefix yields text such as "ComplaintReq{order=..., content=[...]}".
      return builder.replace(0, 2, "ComplaintReq{").append('}').toString();
   }

   static {
      ADAPTER = new ComplaintReqAdapter(FieldEncoding.LENGTH_DELIMITED, ComplaintReq.class);
   }

    public static final class Builder extends Message.Builder<ComplaintReq, Builder> {
       public List<Content> content = ComplaintReq.newMutableList();
       public Order order;


       public Builder order(Order order) {
          this.order = order;
          return this;
       }

       public Builder content(List<Content> content) {
          // Rejects lists that hold null elements; the list itself is stored as given, so changes
          // the caller makes to it before build still show up.
          ComplaintReq.checkElementsNotNull(content);
          this.content = content;
          return this;
       }

       public ComplaintReq build() {
          return new ComplaintReq(this.order, this.content, this.buildUnknownFields());
       }
    }

    static final class ComplaintReqAdapter extends ProtoAdapter {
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
          // Sums the tagged size of each present field plus the raw unknown-field bytes; the
          // repeated adapter contributes 0 for an empty list, and the result has to match what
          // encode writes byte for byte.
          return (value.order != null? Order.ADAPTER.encodedSizeWithTag(1, value.order):0) + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content) + value.unknownFields().size();
       }

       public void encode(ProtoWriter writer, ComplaintReq value) throws IOException {
          if(value.order != null) {
             Order.ADAPTER.encodeWithTag(writer, 1, value.order);
          }

          if(value.content != null) {
             Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);
          }

          // Unknown fields kept from decoding are written last, after the known tags.
          writer.writeBytes(value.unknownFields());
       }

       public ComplaintReq decode(ProtoReader reader) throws IOException {
          ComplaintReq.Builder builder = new ComplaintReq.Builder();
          long token = reader.beginMessage();

          while(true) {
             int tag = reader.nextTag();
             // nextTag returns -1 at the end of the message, and endMessage must then get the
             // token from beginMessage to close this nested scope.
             if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
             }

             switch(tag) {
             case 1:
                // A repeated tag 1 overwrites the earlier order, so the last one read wins.
                builder.order(Order.ADAPTER.decode(reader));
                break;
             case 2:
                // Each tag 2 field holds one Content, appended to the Builder's mutable list in
                // wire order.
                builder.content.add(Content.ADAPTER.decode(reader));
                break;
             default:
                // Unrecognised tags are read with the raw adapter for their wire type and kept as
                // unknown fields, so re-encoding preserves them.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
             }
          }
       }

       public ComplaintReq redact(ComplaintReq value) {
          ComplaintReq.Builder builder = value.newBuilder();
          if(builder.order != null) {
             builder.order = Order.ADAPTER.redact(builder.order);
          }

          // Redacts each Content inside the Builder's list, then drops all unknown fields before
          // building the copy.
          ComplaintReq.redactElements(builder.content, Content.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
       }
    }
}
