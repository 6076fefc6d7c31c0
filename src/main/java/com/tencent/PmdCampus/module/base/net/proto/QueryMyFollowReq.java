/*
 * Holds a request with a single optional int64 field rtm under tag 1, and turns it into protobuf
 * bytes and back through the static ADAPTER. Size, encoding and decoding follow one pattern: skip
 * rtm when it is null, and carry the unknown-field bytes so they survive a round trip. The Builder
 * holds the same single field, newBuilder copies a message back into one, and the hash code is
 * cached after its first computation.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryMyFollowReq extends Message {
   private static final long serialVersionUID = 0L;
   public static final ProtoAdapter<QueryMyFollowReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryMyFollowReq.class) {
      public int encodedSize(QueryMyFollowReq value) {
         // Example: rtm = 0 takes 2 bytes, one key byte for tag 1 and one varint byte, while a
         // negative rtm needs a 10-byte varint after the key.
         return (value.rtm != null?ProtoAdapter.INT64.encodedSizeWithTag(1, value.rtm):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryMyFollowReq value) throws IOException {
         if(value.rtm != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rtm);
         }

         writer.writeBytes(value.unknownFields());
      }

      public QueryMyFollowReq decode(ProtoReader reader) throws IOException {
         QueryMyFollowReq.Builder builder = new QueryMyFollowReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag;
            do {
               tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               // A repeated tag 1 keeps the last value; any other tag leaves the do-while and is
               // stored in raw form as an unknown field.
               switch(tag) {
               case 1:
                  builder.rtm(ProtoAdapter.INT64.decode(reader));
               }
            } while(tag <= 1);

            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
         }
      }

      // There are no nested messages, so redaction only drops unknown fields and keeps rtm.
      public QueryMyFollowReq redact(QueryMyFollowReq value) {
         QueryMyFollowReq.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryMyFollowReq)value);
      }

      public int encodedSize(Object value) {
         return this.encodedSize((QueryMyFollowReq)value);
      }

      public Object redact(Object value) {
         return this.redact((QueryMyFollowReq)value);
      }
   };
   /**
    * Only a constant for callers: a decoded message leaves rtm null when the field is absent.
    */
   public static final Long DEFAULT_RTM = Long.valueOf(0L);
   public final Long rtm;

   public QueryMyFollowReq(Long rtm) {
      this(rtm, ByteString.EMPTY);
   }

   public QueryMyFollowReq(Long rtm, ByteString unknownFields) {
      super(unknownFields);
      this.rtm = rtm;
   }

   public QueryMyFollowReq.Builder newBuilder() {
      QueryMyFollowReq.Builder builder = new QueryMyFollowReq.Builder();
      builder.rtm = this.rtm;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean isEqual;
      if(other == this) {
         isEqual = true;
      } else {
         if(other instanceof QueryMyFollowReq) {
            QueryMyFollowReq o = (QueryMyFollowReq)other;
            // Unknown fields count toward equality, so two requests with the same rtm but
            // different preserved unknown bytes are not equal.
            if(this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.rtm, o.rtm)) {
               isEqual = true;
               return isEqual;
            }
         }

         isEqual = false;
      }

      return isEqual;
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // The rtm term is Long.hashCode, which folds the value to 32 bits, so rtm = 5 adds 5
         // after the unknown-field hash is multiplied by 37.
         result = result * 37 + (this.rtm != null?this.rtm.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.rtm != null) {
         builder.append(", rtm=").append(this.rtm);
      }

      // When rtm is null the buffer is empty, replace clamps to its length, and the result is
      // QueryMyFollowReq{}.
      return builder.replace(0, 2, "QueryMyFollowReq{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder {
      public Long rtm;

      public QueryMyFollowReq.Builder rtm(Long rtm) {
         this.rtm = rtm;
         return this;
      }

      public QueryMyFollowReq build() {
         // Unknown fields collected on the builder go into the new message together with rtm.
         return new QueryMyFollowReq(this.rtm, this.buildUnknownFields());
      }
   }
}
