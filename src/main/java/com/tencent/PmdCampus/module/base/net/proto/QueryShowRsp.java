/*
 * Defines a Wire protobuf response carrying a repeated list of Show (tag 1) and an optional int32
 * theend (tag 2), with its adapter. decode appends each Show to the builder's mutable list in
 * stream order, and build stores the result of immutableCopyOf. A missing tag 2 leaves theend
 * null. Modified copies come from newBuilder and build, and redact returns a copy with shows
 * redacted and unknown fields removed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryShowRsp extends Message {
   public static final ProtoAdapter<QueryShowRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryShowRsp.class) {
      public int encodedSize(QueryShowRsp rsp) {
         // Each list element is sized with its own tag-1 key and length prefix. An empty list
         // contributes 0 bytes.
         int showsSize = Show.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.shows);
         int theendSize;
         if(rsp.theend != null) {
            // For example, theend = 100 needs one key byte and one varint byte, 2 bytes. theend =
            // 300 needs two varint bytes, 3 in total.
            theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
         } else {
            theendSize = 0;
         }

         return showsSize + theendSize + rsp.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryShowRsp rsp) throws IOException {
         if(rsp.shows != null) {
            Show.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.shows);
         }

         if(rsp.theend != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
         }

         // Unknown-field bytes come last, the same order encodedSize sums them.
         writer.writeBytes(rsp.unknownFields());
      }

      @Override
      public QueryShowRsp decode(ProtoReader reader) throws IOException {
         QueryShowRsp.Builder builder = new QueryShowRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // -1 means this message's bytes are consumed. endMessage with the saved token is
            // required before build.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Every tag-1 occurrence adds one Show, so the list keeps the order the elements
               // arrived in.
               builder.shows.add(Show.ADAPTER.decode(reader));
               break;
            case 2:
               // Later tag-2 values overwrite earlier ones.
               builder.theend(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public QueryShowRsp redact(QueryShowRsp rsp) {
         QueryShowRsp.Builder builder = rsp.newBuilder();
         // Each Show in the builder's list passes through Show.ADAPTER's redaction. theend is kept
         // as it is.
         QueryShowRsp.redactElements(builder.shows, Show.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryShowRsp)value);
      }

      @Override
      public int encodedSize(Object value) {
         return this.encodedSize((QueryShowRsp)value);
      }

      @Override
      public Object redact(Object value) {
         return this.redact((QueryShowRsp)value);
      }
   };
   public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   public final List<Show> shows;
   public final Integer theend;


   public QueryShowRsp(List<Show> shows, Integer theend) {
      this(shows, theend, ByteString.EMPTY);
   }

   public QueryShowRsp(List<Show> shows, Integer theend, ByteString unknownFields) {
      super(unknownFields);
      // The message keeps the list returned by immutableCopyOf, not the reference the caller
      // passed in.
      this.shows = immutableCopyOf("shows", shows);
      this.theend = theend;
   }

   @Override
   public QueryShowRsp.Builder newBuilder() {
      QueryShowRsp.Builder builder = new QueryShowRsp.Builder();
      // The builder starts from the list returned by copyOf rather than the message's field, so
      // builder edits go to that list.
      builder.shows = copyOf("shows", this.shows);
      builder.theend = this.theend;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof QueryShowRsp)) {
            result = false;
         } else {
            QueryShowRsp rsp = (QueryShowRsp)other;
            // Unknown fields, then shows, then theend must all match for equality.
            if(this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.shows, rsp.shows) && this.equals(this.theend, rsp.theend)) {
               return result;
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int unknownHash = this.unknownFields().hashCode() * 37;
         int showsHash;
         if(this.shows != null) {
            showsHash = this.shows.hashCode();
         } else {
            // A null list would hash as 1, which is what List.hashCode gives an empty list.
            showsHash = 1;
         }

         result = (unknownHash + showsHash) * 37;
         int theendHash;
         if(this.theend != null) {
            theendHash = this.theend.hashCode();
         } else {
            theendHash = 0;
         }

         // With unknown-field hash U, list hash L and theend 2, the result is (U*37 + L)*37 + 2.
         result += theendHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.shows != null) {
         builder.append(", shows=").append(this.shows);
      }

      if(this.theend != null) {
         builder.append(", theend=").append(this.theend);
      }

      // A non-null empty list is still printed, so an empty response with theend 0 reads
      // QueryShowRsp{shows=[], theend=0}.
      return builder.replace(0, 2, "QueryShowRsp{").append('}').toString();
   }

   public static final class Builder extends Message.Builder {

      public Integer theend;
      /**
       * The list starts mutable so decode can append Show elements directly.
       */
      public List<Show> shows = newMutableList();


      public QueryShowRsp.Builder shows(List<Show> shows) {
         // Null elements are rejected before the list is replaced. Elements added earlier are
         // dropped, not merged.
         checkElementsNotNull(shows);
         this.shows = shows;
         return this;
      }

      public QueryShowRsp.Builder theend(Integer theend) {
         this.theend = theend;
         return this;
      }

      @Override
      public QueryShowRsp build() {
         return new QueryShowRsp(this.shows, this.theend, this.buildUnknownFields());
      }
   }
}
