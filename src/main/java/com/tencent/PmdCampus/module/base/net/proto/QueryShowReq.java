/*
 * Defines a Wire protobuf request holding an optional Show (tag 1) and an optional School (tag 2),
 * together with its adapter. decode fills a Builder as tags arrive and builds when the message
 * ends. encode and encodedSize handle the same two fields in tag order and then the unknown-field
 * bytes, so the two must change together. New values are made through newBuilder, the setters and
 * build.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryShowReq extends Message {
   /**
    * This message is length-delimited. When nested, its length prefix is taken from encodedSize,
    * so that size must equal the bytes encode produces.
    */
   public static final ProtoAdapter<QueryShowReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryShowReq.class) {
      public int encodedSize(QueryShowReq req) {
         int schoolSize = 0;
         int showSize;
         if(req.show != null) {
            showSize = Show.ADAPTER.encodedSizeWithTag(1, req.show);
         } else {
            showSize = 0;
         }

         if(req.school != null) {
            schoolSize = School.ADAPTER.encodedSizeWithTag(2, req.school);
         }

         // A request with neither field set has a size equal to its unknown-field bytes alone.
         return showSize + schoolSize + req.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryShowReq req) throws IOException {
         if(req.show != null) {
            Show.ADAPTER.encodeWithTag(writer, 1, req.show);
         }

         if(req.school != null) {
            School.ADAPTER.encodeWithTag(writer, 2, req.school);
         }

         // Preserved unknown tags are written after known fields, keeping bytes this class cannot
         // interpret.
         writer.writeBytes(req.unknownFields());
      }

      @Override
      public QueryShowReq decode(ProtoReader reader) throws IOException {
         QueryShowReq.Builder builder = new QueryShowReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // End of input for this message is signalled by -1. endMessage with the beginMessage
            // token closes it before build.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.show(Show.ADAPTER.decode(reader));
               break;
            case 2:
               // Repeating tag 2 replaces the previous School, so the last one read is kept.
               builder.school(School.ADAPTER.decode(reader));
               break;
            default:
               // Unknown tags are decoded with the raw adapter for their wire encoding and stored,
               // so encode can emit them unchanged.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      // Works on a new builder, leaving the original intact. Each present nested message is
      // redacted by its own adapter, and unknown fields are cleared.
      public QueryShowReq redact(QueryShowReq req) {
         QueryShowReq.Builder builder = req.newBuilder();
         if(builder.show != null) {
            builder.show = Show.ADAPTER.redact(builder.show);
         }

         if(builder.school != null) {
            builder.school = School.ADAPTER.redact(builder.school);
         }

         builder.clearUnknownFields();
         return builder.build();
      }

      // Untyped bridges for the raw ProtoAdapter. Passing another class throws ClassCastException
      // at the cast.
      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryShowReq)value);
      }

      @Override
      public int encodedSize(Object value) {
         return this.encodedSize((QueryShowReq)value);
      }

      @Override
      public Object redact(Object value) {
         return this.redact((QueryShowReq)value);
      }
   };
   private static final long serialVersionUID = 0L;
   public final School school;
   public final Show show;


   public QueryShowReq(Show show, School school) {
      this(show, school, ByteString.EMPTY);
   }

   /**
    * The given unknownFields are held by Message and later reused by encode, encodedSize, equals
    * and hashCode.
    */
   public QueryShowReq(Show show, School school, ByteString unknownFields) {
      super(unknownFields);
      this.show = show;
      this.school = school;
   }

   @Override
   public QueryShowReq.Builder newBuilder() {
      QueryShowReq.Builder builder = new QueryShowReq.Builder();
      builder.show = this.show;
      builder.school = this.school;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof QueryShowReq)) {
            result = false;
         } else {
            QueryShowReq req = (QueryShowReq)other;
            // Preserved unknown bytes count toward equality along with show and school.
            if(this.equals(this.unknownFields(), req.unknownFields()) && this.equals(this.show, req.show) && this.equals(this.school, req.school)) {
               return result;
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The value 0 in the inherited cache field means not yet computed. A hash that equals 0 is
      // recomputed each time.
      int result = this.hashCode;
      if(result == 0) {
         int unknownHash = this.unknownFields().hashCode() * 37;
         int showHash;
         if(this.show != null) {
            showHash = this.show.hashCode();
         } else {
            showHash = 0;
         }

         result = (unknownHash + showHash) * 37;
         int schoolHash;
         if(this.school != null) {
            schoolHash = this.school.hashCode();
         } else {
            schoolHash = 0;
         }

         // For example, with unknown-field hash U, show hash 3 and school hash 4, the result is
         // (U*37 + 3)*37 + 4. A null field adds 0.
         result += schoolHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.show != null) {
         builder.append(", show=").append(this.show);
      }

      if(this.school != null) {
         builder.append(", school=").append(this.school);
      }

      // The first ", " is replaced by the prefix. With only school set this gives
      // QueryShowReq{school=...}, and with nothing set the result is QueryShowReq{}.
      return builder.replace(0, 2, "QueryShowReq{").append('}').toString();
   }

   /**
    * The public fields may be assigned directly, as newBuilder and redact do, or through the
    * chained setters.
    */
   public static final class Builder extends Message.Builder {

      public School school;
      public Show show;


      public QueryShowReq.Builder show(Show show) {
         this.show = show;
         return this;
      }

      public QueryShowReq.Builder school(School school) {
         this.school = school;
         return this;
      }

      @Override
      public QueryShowReq build() {
         return new QueryShowReq(this.show, this.school, this.buildUnknownFields());
      }
   }
}
