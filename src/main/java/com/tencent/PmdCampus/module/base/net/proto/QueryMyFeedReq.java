/*
 * Holds a request made of an optional nested user, an optional nested feed and an optional int32
 * type, and turns it into protobuf bytes and back through the static ADAPTER. Size and encoding
 * both walk the fields in tag order 1, 2, 3, skip null fields, and finish with the preserved
 * unknown-field bytes. Decoding fills a Builder and calls build once the reader runs out of tags.
 * newBuilder and the Builder carry the same three fields, and the hash code is cached in the
 * inherited hashCode field after its first computation.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryMyFeedReq extends Message {
   private static final long serialVersionUID = 0L;
   public static final ProtoAdapter<QueryMyFeedReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryMyFeedReq.class) {
      public int encodedSize(QueryMyFeedReq value) {
         // The sum must match exactly what encode writes, because a length-delimited parent writes
         // this size ahead of the bytes. Example: with only type = 5 set, the result is 1 key byte
         // plus 1 varint byte, so 2, plus the length of any unknown bytes.
         return (value.user != null?UserInfo.ADAPTER.encodedSizeWithTag(1, value.user):0) + (value.feed != null?Feed.ADAPTER.encodedSizeWithTag(2, value.feed):0) + (value.type != null?ProtoAdapter.INT32.encodedSizeWithTag(3, value.type):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryMyFeedReq value) throws IOException {
         if(value.user != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
         }

         if(value.feed != null) {
            Feed.ADAPTER.encodeWithTag(writer, 2, value.feed);
         }

         if(value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
         }

         // Unknown fields kept from decoding are written after the known ones, so they survive a
         // round trip but may end up at the end.
         writer.writeBytes(value.unknownFields());
      }

      public QueryMyFeedReq decode(ProtoReader reader) throws IOException {
         QueryMyFeedReq.Builder builder = new QueryMyFeedReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag;
            do {
               // nextTag returns -1 once this message's bytes are used up, and endMessage must get
               // the token from beginMessage before the builder is built.
               tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  return builder.build();
               }

               // A field that appears twice keeps the last value, since each setter overwrites the
               // previous one.
               switch(tag) {
               case 1:
                  builder.user(UserInfo.ADAPTER.decode(reader));
                  break;
               case 2:
                  builder.feed(Feed.ADAPTER.decode(reader));
                  break;
               case 3:
                  builder.type(ProtoAdapter.INT32.decode(reader));
               }
            } while(tag <= 3);

            // Only tags above 3 reach this point: the value is read in its raw wire form and kept
            // as an unknown field rather than dropped, then the outer loop reads the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
         }
      }

      // Works on a fresh builder, so the input message is left unchanged; the nested user and feed
      // are redacted recursively, type is kept as it is, and unknown fields are dropped.
      public QueryMyFeedReq redact(QueryMyFeedReq value) {
         QueryMyFeedReq.Builder builder = value.newBuilder();
         if(builder.user != null) {
            builder.user = UserInfo.ADAPTER.redact(builder.user);
         }

         if(builder.feed != null) {
            builder.feed = Feed.ADAPTER.redact(builder.feed);
         }

         builder.clearUnknownFields();
         return builder.build();
      }

      // These Object overloads let callers holding the raw adapter type reach the typed methods;
      // passing any other type throws ClassCastException.
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryMyFeedReq)value);
      }

      public int encodedSize(Object value) {
         return this.encodedSize((QueryMyFeedReq)value);
      }

      public Object redact(Object value) {
         return this.redact((QueryMyFeedReq)value);
      }
   };
   /**
    * Only a constant for callers: a decoded message leaves type null when the field is absent and
    * does not substitute 0.
    */
   public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
   public final UserInfo user;
   public final Feed feed;
   public final Integer type;

   public QueryMyFeedReq(UserInfo user, Feed feed, Integer type) {
      this(user, feed, type, ByteString.EMPTY);
   }

   public QueryMyFeedReq(UserInfo user, Feed feed, Integer type, ByteString unknownFields) {
      super(unknownFields);
      this.user = user;
      this.feed = feed;
      this.type = type;
   }

   public QueryMyFeedReq.Builder newBuilder() {
      QueryMyFeedReq.Builder builder = new QueryMyFeedReq.Builder();
      builder.user = this.user;
      builder.feed = this.feed;
      builder.type = this.type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean isEqual;
      if(other == this) {
         isEqual = true;
      } else {
         if(other instanceof QueryMyFeedReq) {
            QueryMyFeedReq o = (QueryMyFeedReq)other;
            if(this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.user, o.user) && this.equals(this.feed, o.feed) && this.equals(this.type, o.type)) {
               isEqual = true;
               return isEqual;
            }
         }

         isEqual = false;
      }

      return isEqual;
   }

   public int hashCode() {
      // A cached value of 0 means not yet computed, so a hash that really works out to 0 is
      // computed again on each call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.user != null?this.user.hashCode():0);
         result = result * 37 + (this.feed != null?this.feed.hashCode():0);
         result = result * 37 + (this.type != null?this.type.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.user != null) {
         builder.append(", user=").append(this.user);
      }

      if(this.feed != null) {
         builder.append(", feed=").append(this.feed);
      }

      if(this.type != null) {
         builder.append(", type=").append(this.type);
      }

      // Each part starts with ", ", and replace swaps those first two characters for the class
      // prefix; with no fields set the buffer is empty, replace clamps to its length, and the
      // result is QueryMyFeedReq{}.
      return builder.replace(0, 2, "QueryMyFeedReq{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder {
      public UserInfo user;
      public Feed feed;
      public Integer type;

      public QueryMyFeedReq.Builder user(UserInfo user) {
         this.user = user;
         return this;
      }

      public QueryMyFeedReq.Builder feed(Feed feed) {
         this.feed = feed;
         return this;
      }

      public QueryMyFeedReq.Builder type(Integer type) {
         this.type = type;
         return this;
      }

      /**
       * The builder's fields are passed by reference into the new message, together with any
       * unknown fields gathered through addUnknownField or addUnknownFields.
       */
      public QueryMyFeedReq build() {
         return new QueryMyFeedReq(this.user, this.feed, this.type, this.buildUnknownFields());
      }
   }
}
