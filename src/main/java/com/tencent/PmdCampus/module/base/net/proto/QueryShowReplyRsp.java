/*
 * Defines a Wire protobuf response carrying a repeated list of Reply (tag 1) and an optional int32
 * theend (tag 2), with its adapter. Decoding appends each tag-1 element to the builder's list in
 * stream order. build then passes that list through immutableCopyOf into the message. theend stays
 * null when tag 2 is absent, so readers must allow for null. Edits go through newBuilder and
 * build, and redact strips unknown fields.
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

public final class QueryShowReplyRsp extends Message {
   public static final ProtoAdapter<QueryShowReplyRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryShowReplyRsp.class) {
      public int encodedSize(QueryShowReplyRsp rsp) {
         // The repeated adapter sizes every element with its own tag-1 key and length prefix, so
         // three replies cost three keys, three prefixes and three bodies. An empty list adds 0.
         int replysSize = Reply.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.replys);
         int theendSize;
         if(rsp.theend != null) {
            // For example, theend = 5 costs one key byte plus one varint byte, 2 bytes. A negative
            // int32 takes ten varint bytes, 11 in all.
            theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
         } else {
            theendSize = 0;
         }

         return replysSize + theendSize + rsp.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryShowReplyRsp rsp) throws IOException {
         if(rsp.replys != null) {
            Reply.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.replys);
         }

         if(rsp.theend != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
         }

         // Unknown-field bytes go last, after the list and theend, matching the order encodedSize
         // counts them.
         writer.writeBytes(rsp.unknownFields());
      }

      @Override
      public QueryShowReplyRsp decode(ProtoReader reader) throws IOException {
         QueryShowReplyRsp.Builder builder = new QueryShowReplyRsp.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A -1 tag marks the end of this message's bytes. The reader must be closed with the
            // beginMessage token before building.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each tag-1 occurrence adds one decoded Reply to the builder's list, keeping
               // stream order. No occurrences leave the list empty, not null.
               builder.replys.add(Reply.ADAPTER.decode(reader));
               break;
            case 2:
               // If tag 2 appears more than once, the last value read overwrites the earlier ones.
               builder.theend(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public QueryShowReplyRsp redact(QueryShowReplyRsp rsp) {
         QueryShowReplyRsp.Builder builder = rsp.newBuilder();
         // Each Reply in the builder's list is redacted through Reply.ADAPTER. theend is left
         // unchanged, and only unknown fields are removed.
         QueryShowReplyRsp.redactElements(builder.replys, Reply.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryShowReplyRsp)value);
      }

      @Override
      public int encodedSize(Object value) {
         return this.encodedSize((QueryShowReplyRsp)value);
      }

      @Override
      public Object redact(Object value) {
         return this.redact((QueryShowReplyRsp)value);
      }
   };
   public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   public final List<Reply> replys;
   public final Integer theend;


   public QueryShowReplyRsp(List<Reply> replys, Integer theend) {
      this(replys, theend, ByteString.EMPTY);
   }

   public QueryShowReplyRsp(List<Reply> replys, Integer theend, ByteString unknownFields) {
      super(unknownFields);
      // The field holds the list returned by immutableCopyOf, not the caller's reference.
      this.replys = immutableCopyOf("replys", replys);
      this.theend = theend;
   }

   @Override
   public QueryShowReplyRsp.Builder newBuilder() {
      QueryShowReplyRsp.Builder builder = new QueryShowReplyRsp.Builder();
      // The builder receives the list returned by copyOf rather than the message's own field, and
      // additions go to that returned list.
      builder.replys = copyOf("replys", this.replys);
      builder.theend = this.theend;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof QueryShowReplyRsp)) {
            result = false;
         } else {
            QueryShowReplyRsp rsp = (QueryShowReplyRsp)other;
            // Unknown fields are compared first, then the list, then theend.
            if(this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.replys, rsp.replys) && this.equals(this.theend, rsp.theend)) {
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
         int replysHash;
         if(this.replys != null) {
            replysHash = this.replys.hashCode();
         } else {
            // A null list would hash as 1, the same value List.hashCode defines for an empty list.
            replysHash = 1;
         }

         result = (unknownHash + replysHash) * 37;
         int theendHash;
         if(this.theend != null) {
            theendHash = this.theend.hashCode();
         } else {
            theendHash = 0;
         }

         // With unknown-field hash U, list hash L and theend 5, the result is (U*37 + L)*37 + 5.
         // Integer.hashCode is the value itself.
         result += theendHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.replys != null) {
         builder.append(", replys=").append(this.replys);
      }

      if(this.theend != null) {
         builder.append(", theend=").append(this.theend);
      }

      // An empty but non-null list is still printed, so a response with no replies and theend 0
      // shows as QueryShowReplyRsp{replys=[], theend=0}.
      return builder.replace(0, 2, "QueryShowReplyRsp{").append('}').toString();
   }

   public static final class Builder extends Message.Builder {

      public Integer theend;
      /**
       * The list starts out mutable so decode can append to it directly.
       */
      public List<Reply> replys = newMutableList();


      public QueryShowReplyRsp.Builder replys(List<Reply> replys) {
         // A list containing nulls is rejected before it replaces the current list. Any elements
         // added earlier are discarded, not merged.
         checkElementsNotNull(replys);
         this.replys = replys;
         return this;
      }

      public QueryShowReplyRsp.Builder theend(Integer theend) {
         this.theend = theend;
         return this;
      }

      @Override
      public QueryShowReplyRsp build() {
         return new QueryShowReplyRsp(this.replys, this.theend, this.buildUnknownFields());
      }
   }
}
