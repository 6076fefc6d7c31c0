/*
 * Holds a response made of a repeated list of Feed messages and an optional int32 theend, and
 * turns it into protobuf bytes and back through the static ADAPTER. Encoding writes every feed
 * under tag 1 in list order, then theend under tag 2, then the preserved unknown bytes. Decoding
 * appends feeds to the Builder's list one at a time. The message keeps an immutable copy of the
 * list, while newBuilder hands out a mutable copy, so edits made through a builder never reach an
 * existing message.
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

public final class QueryMyFeedRsp extends Message {
   private static final long serialVersionUID = 0L;
   public static final ProtoAdapter<QueryMyFeedRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryMyFeedRsp.class) {
      public int encodedSize(QueryMyFeedRsp value) {
         // The repeated adapter sizes each element with its own key, so two feeds cost two keys,
         // two length prefixes and their two bodies.
         return Feed.ADAPTER.asRepeated().encodedSizeWithTag(1, value.feeds) + (value.theend != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryMyFeedRsp value) throws IOException {
         if(value.feeds != null) {
            Feed.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.feeds);
         }

         if(value.theend != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.theend);
         }

         writer.writeBytes(value.unknownFields());
      }

      public QueryMyFeedRsp decode(ProtoReader reader) throws IOException {
         QueryMyFeedRsp.Builder builder = new QueryMyFeedRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag;
            do {
               tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               switch(tag) {
               case 1:
                  // Each tag-1 entry adds one Feed, so repeated entries pile up in the order they
                  // were read instead of replacing one another.
                  builder.feeds.add(Feed.ADAPTER.decode(reader));
                  break;
               case 2:
                  builder.theend(ProtoAdapter.INT32.decode(reader));
               }
            } while(tag <= 2);

            // Only tags above 2 get here, and they are kept in raw form as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
         }
      }

      public QueryMyFeedRsp redact(QueryMyFeedRsp value) {
         QueryMyFeedRsp.Builder builder = value.newBuilder();
         // Each feed in the builder's copied list is swapped for its redacted form; theend is kept
         // and unknown fields are dropped.
         QueryMyFeedRsp.redactElements(builder.feeds, Feed.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryMyFeedRsp)value);
      }

      public int encodedSize(Object value) {
         return this.encodedSize((QueryMyFeedRsp)value);
      }

      public Object redact(Object value) {
         return this.redact((QueryMyFeedRsp)value);
      }
   };
   /**
    * Only a constant for callers: decoded messages leave theend null when the field is absent.
    */
   public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
   public final List<Feed> feeds;
   public final Integer theend;

   public QueryMyFeedRsp(List<Feed> feeds, Integer theend) {
      this(feeds, theend, ByteString.EMPTY);
   }

   public QueryMyFeedRsp(List<Feed> feeds, Integer theend, ByteString unknownFields) {
      super(unknownFields);
      // An immutable copy is stored, so later changes to the caller's or the builder's list do not
      // change this message.
      this.feeds = immutableCopyOf("feeds", feeds);
      this.theend = theend;
   }

   public QueryMyFeedRsp.Builder newBuilder() {
      QueryMyFeedRsp.Builder builder = new QueryMyFeedRsp.Builder();
      builder.feeds = copyOf("feeds", this.feeds);
      builder.theend = this.theend;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean isEqual;
      if(other == this) {
         isEqual = true;
      } else {
         if(other instanceof QueryMyFeedRsp) {
            QueryMyFeedRsp o = (QueryMyFeedRsp)other;
            if(this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.feeds, o.feeds) && this.equals(this.theend, o.theend)) {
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
         result = result * 37 + (this.feeds != null?this.feeds.hashCode():1);
         result = result * 37 + (this.theend != null?this.theend.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.feeds != null) {
         builder.append(", feeds=").append(this.feeds);
      }

      if(this.theend != null) {
         builder.append(", theend=").append(this.theend);
      }

      // Because feeds is a list here rather than null, an empty list with no theend prints as
      // QueryMyFeedRsp{feeds=[]}.
      return builder.replace(0, 2, "QueryMyFeedRsp{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder {
      /**
       * Starts as an empty mutable list so that decode can add elements to it directly.
       */
      public List<Feed> feeds = QueryMyFeedRsp.newMutableList();
      public Integer theend;

      public QueryMyFeedRsp.Builder feeds(List<Feed> feeds) {
         // Rejects a list that holds null elements; the list itself is kept as given, and build is
         // what copies it.
         QueryMyFeedRsp.checkElementsNotNull(feeds);
         this.feeds = feeds;
         return this;
      }

      public QueryMyFeedRsp.Builder theend(Integer theend) {
         this.theend = theend;
         return this;
      }

      public QueryMyFeedRsp build() {
         return new QueryMyFeedRsp(this.feeds, this.theend, this.buildUnknownFields());
      }
   }
}
