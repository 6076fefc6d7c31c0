/*
 * Defines a Wire protobuf message that pairs an optional Show (tag 1) with an optional Reply (tag
 * 2), along with the adapter that sizes, writes, reads and redacts it. The adapter's decode fills
 * a Builder tag by tag and then calls build. Its encode and encodedSize walk the same two fields
 * in tag order and then append the preserved unknown-field bytes. Instances are immutable: changes
 * go through newBuilder, which seeds a Builder with the current fields and unknown fields, and
 * build, which creates a new message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryShowReplyReq extends Message {
   /**
    * A single shared adapter handles this message. It is length-delimited, so when the message is
    * nested its length prefix comes from encodedSize, which must match exactly what encode writes.
    */
   public static final ProtoAdapter<QueryShowReplyReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryShowReplyReq.class) {
      public int encodedSize(QueryShowReplyReq req) {
         int replySize = 0;
         int showSize;
         if(req.show != null) {
            showSize = Show.ADAPTER.encodedSizeWithTag(1, req.show);
         } else {
            showSize = 0;
         }

         if(req.reply != null) {
            replySize = Reply.ADAPTER.encodedSizeWithTag(2, req.reply);
         }

         // Absent fields add zero bytes, so a request with neither field set sizes to just its
         // unknown-field bytes. Keep this sum in step with encode, or length prefixes computed
         // from it will be wrong.
         return showSize + replySize + req.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryShowReplyReq req) throws IOException {
         if(req.show != null) {
            Show.ADAPTER.encodeWithTag(writer, 1, req.show);
         }

         if(req.reply != null) {
            Reply.ADAPTER.encodeWithTag(writer, 2, req.reply);
         }

         // Unknown fields are written after the known ones, so bytes from tags this class does not
         // know survive a decode and encode round trip.
         writer.writeBytes(req.unknownFields());
      }

      @Override
      public QueryShowReplyReq decode(ProtoReader reader) throws IOException {
         QueryShowReplyReq.Builder builder = new QueryShowReplyReq.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once this message's bytes are used up. endMessage must get the
            // token from beginMessage before the builder is built.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A second tag 1 in the stream calls show again and replaces the earlier value, so
               // the last Show read wins.
               builder.show(Show.ADAPTER.decode(reader));
               break;
            case 2:
               builder.reply(Reply.ADAPTER.decode(reader));
               break;
            default:
               // Unrecognised tags are read with the raw adapter for their wire encoding and kept
               // on the builder, not dropped, so encode writes them back out.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      // Builds a copy on a fresh builder, so the original message is untouched. Each nested
      // message goes through its own adapter's redact, and all unknown fields are cleared.
      public QueryShowReplyReq redact(QueryShowReplyReq req) {
         QueryShowReplyReq.Builder builder = req.newBuilder();
         if(builder.show != null) {
            builder.show = Show.ADAPTER.redact(builder.show);
         }

         if(builder.reply != null) {
            builder.reply = Reply.ADAPTER.redact(builder.reply);
         }

         builder.clearUnknownFields();
         return builder.build();
      }

      // These bridges serve the raw ProtoAdapter type. A value of any other class fails the cast
      // with ClassCastException.
      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.encode(writer, (QueryShowReplyReq)value);
      }

      @Override
      public int encodedSize(Object value) {
         return this.encodedSize((QueryShowReplyReq)value);
      }

      @Override
      public Object redact(Object value) {
         return this.redact((QueryShowReplyReq)value);
      }
   };
   private static final long serialVersionUID = 0L;
   public final Reply reply;
   public final Show show;


   public QueryShowReplyReq(Show show, Reply reply) {
      this(show, reply, ByteString.EMPTY);
   }

   /**
    * The unknownFields bytes are passed to Message; encode later writes them verbatim and
    * encodedSize counts them.
    */
   public QueryShowReplyReq(Show show, Reply reply, ByteString unknownFields) {
      super(unknownFields);
      this.show = show;
      this.reply = reply;
   }

   @Override
   public QueryShowReplyReq.Builder newBuilder() {
      QueryShowReplyReq.Builder builder = new QueryShowReplyReq.Builder();
      builder.show = this.show;
      builder.reply = this.reply;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof QueryShowReplyReq)) {
            result = false;
         } else {
            QueryShowReplyReq req = (QueryShowReplyReq)other;
            // Unknown fields are compared first. Two requests with equal show and reply but
            // different preserved bytes are not equal.
            if(this.equals(this.unknownFields(), req.unknownFields()) && this.equals(this.show, req.show) && this.equals(this.reply, req.reply)) {
               return result;
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
      // that really comes out as 0 is therefore recomputed on every call.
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
         int replyHash;
         if(this.reply != null) {
            replyHash = this.reply.hashCode();
         } else {
            replyHash = 0;
         }

         // With unknown-field hash U, show hash 5 and reply hash 7, the result is (U*37 + 5)*37 +
         // 7. A null field adds 0.
         result += replyHash;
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

      if(this.reply != null) {
         builder.append(", reply=").append(this.reply);
      }

      // Each field was appended with a leading ", ", and replace swaps those first two characters
      // for the prefix. With no field set the builder is empty and replace clamps its end to
      // length 0, giving QueryShowReplyReq{}.
      return builder.replace(0, 2, "QueryShowReplyReq{").append('}').toString();
   }

   /**
    * A mutable staging area whose public fields can be set directly or through the chained
    * setters. build snapshots them together with the collected unknown fields.
    */
   public static final class Builder extends Message.Builder {

      public Reply reply;
      public Show show;


      public QueryShowReplyReq.Builder show(Show show) {
         this.show = show;
         return this;
      }

      public QueryShowReplyReq.Builder reply(Reply reply) {
         this.reply = reply;
         return this;
      }

      @Override
      public QueryShowReplyReq build() {
         return new QueryShowReplyReq(this.show, this.reply, this.buildUnknownFields());
      }
   }
}
