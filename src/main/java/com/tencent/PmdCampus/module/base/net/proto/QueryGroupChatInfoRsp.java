/*
 * Holds a group chat info reply as a protobuf message and converts it to and from wire bytes
 * through the Wire library, using fields 1 to 5 for msgs, announce, pnum, amiin and maxnum.
 * ADAPTER sizes, writes, reads and redacts the message field by field. Decoding fills a Builder,
 * and build() hands its values to the constructor, which copies both lists. newBuilder() goes the
 * other way, so changes are made on a builder and a new message is built from it.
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

public final class QueryGroupChatInfoRsp extends Message<QueryGroupChatInfoRsp, QueryGroupChatInfoRsp.Builder> {
   /**
    * encodedSize and encode must visit the same fields with the same tags, because the computed
    * size becomes the length prefix when this message is nested and must match the bytes actually
    * written.
    */
   public static final ProtoAdapter<QueryGroupChatInfoRsp> ADAPTER = new ProtoAdapter<QueryGroupChatInfoRsp>(FieldEncoding.LENGTH_DELIMITED, QueryGroupChatInfoRsp.class) {
      public int encodedSize(QueryGroupChatInfoRsp value) {
         // Each list element is counted as its own tagged, length-prefixed entry, so an empty list
         // adds 0 bytes.
         int msgsSize = AidMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msgs);

         int announceSize = Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.announce);

         int pnumSize;
         if(value.pnum != null) {
            // Example: pnum = 5 costs 2 bytes, one for the tag of field 3 and one for the varint;
            // a negative value costs 11, since int32 varints sign-extend to 10 bytes.
            pnumSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.pnum);
         } else {
            pnumSize = 0;
         }

         int amiinSize;
         if(value.amiin != null) {
            amiinSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.amiin);
         } else {
            amiinSize = 0;
         }

         int maxnumSize;
         if(value.maxnum != null) {
            maxnumSize = ProtoAdapter.INT32.encodedSizeWithTag(5, value.maxnum);
         } else {
            maxnumSize = 0;
         }

         // Unknown fields kept from decoding are counted as raw bytes, because encode writes them
         // back unchanged.
         return msgsSize + announceSize + pnumSize + amiinSize + maxnumSize + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, QueryGroupChatInfoRsp value) throws IOException {
         if(value.msgs != null) {
            AidMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msgs);
         }

         if(value.announce != null) {
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.announce);
         }

         if(value.pnum != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pnum);
         }

         if(value.amiin != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.amiin);
         }

         if(value.maxnum != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.maxnum);
         }

         // Written after the known fields, so data under unrecognized tags survives a decode and
         // re-encode round trip.
         writer.writeBytes(value.unknownFields());
      }

      public QueryGroupChatInfoRsp decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();

         // Reads tag by tag until nextTag returns -1 at the end of this message; fields may arrive
         // in any order, and a later scalar value overwrites an earlier one.
         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each occurrence of tag 1 appends one element, so repeated entries accumulate in
               // wire order.
               builder.msgs.add(AidMsg.ADAPTER.decode(reader));
               break;
            case 2:
               builder.announce.add(Content.ADAPTER.decode(reader));
               break;
            case 3:
               builder.pnum(ProtoAdapter.INT32.decode(reader));
               break;
            case 4:
               builder.amiin(ProtoAdapter.INT32.decode(reader));
               break;
            case 5:
               builder.maxnum(ProtoAdapter.INT32.decode(reader));
               break;
            // Tags not listed above are read according to their wire type and stored raw instead
            // of being dropped.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      // Returns a copy whose list elements are redacted by their own adapters and whose unknown
      // fields are removed; pnum, amiin and maxnum are kept as they are.
      public QueryGroupChatInfoRsp redact(QueryGroupChatInfoRsp value) {
         Builder builder = value.newBuilder();
         QueryGroupChatInfoRsp.redactElements(builder.msgs, AidMsg.ADAPTER);
         QueryGroupChatInfoRsp.redactElements(builder.announce, Content.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   };
   /**
    * Decode does not apply these values: a field absent from the input stays null in the built
    * message.
    */
   public static final Integer DEFAULT_PNUM = Integer.valueOf(0);
   public static final Integer DEFAULT_AMIIN = Integer.valueOf(0);
   public static final Integer DEFAULT_MAXNUM = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   public final List<Content> announce;
   public final Integer amiin;
   public final Integer maxnum;
   public final List<AidMsg> msgs;
   public final Integer pnum;

   public QueryGroupChatInfoRsp(List<AidMsg> msgs, List<Content> announce, Integer pnum, Integer amiin, Integer maxnum) {
      this(msgs, announce, pnum, amiin, maxnum, ByteString.EMPTY);
   }

   public QueryGroupChatInfoRsp(List<AidMsg> msgs, List<Content> announce, Integer pnum, Integer amiin, Integer maxnum, ByteString unknownFields) {
      super(unknownFields);
      // Unmodifiable copies are stored, so later changes to the caller's or the builder's lists do
      // not reach this message.
      this.msgs = immutableCopyOf("msgs", msgs);
      this.announce = immutableCopyOf("announce", announce);
      this.pnum = pnum;
      this.amiin = amiin;
      this.maxnum = maxnum;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      // Mutable copies let the builder's lists be edited without touching this message.
      builder.msgs = copyOf("msgs", this.msgs);
      builder.announce = copyOf("announce", this.announce);
      builder.pnum = this.pnum;
      builder.amiin = this.amiin;
      builder.maxnum = this.maxnum;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object o) {
      boolean result = true;
      if(o != this) {
         if(!(o instanceof QueryGroupChatInfoRsp)) {
            result = false;
         } else {
            QueryGroupChatInfoRsp other = (QueryGroupChatInfoRsp)o;
            // Unknown fields take part in equality, so two messages that differ only in bytes
            // under unrecognized tags are not equal.
            result = this.equals(this.unknownFields(), other.unknownFields()) && this.equals(this.msgs, other.msgs) && this.equals(this.announce, other.announce) && this.equals(this.pnum, other.pnum) && this.equals(this.amiin, other.amiin) && this.equals(this.maxnum, other.maxnum);
         }
      }

      return result;
   }

   public int hashCode() {
      // The result is cached in the inherited hashCode field; 0 means not yet computed, so a hash
      // that works out to 0 is recomputed on each call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode() * 37;
         int msgsHash;
         if(this.msgs != null) {
            msgsHash = this.msgs.hashCode();
         } else {
            // A null list hashes to 1 and a null number to 0.
            msgsHash = 1;
         }

         result = (result + msgsHash) * 37;
         int announceHash;
         if(this.announce != null) {
            announceHash = this.announce.hashCode();
         } else {
            announceHash = 1;
         }

         result = (result + announceHash) * 37;
         int pnumHash;
         if(this.pnum != null) {
            pnumHash = this.pnum.hashCode();
         } else {
            pnumHash = 0;
         }

         result = (result + pnumHash) * 37;
         int amiinHash;
         if(this.amiin != null) {
            amiinHash = this.amiin.hashCode();
         } else {
            amiinHash = 0;
         }

         result = (result + amiinHash) * 37;
         int maxnumHash;
         if(this.maxnum != null) {
            maxnumHash = this.maxnum.hashCode();
         } else {
            maxnumHash = 0;
         }

         result = result + maxnumHash;
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.msgs != null) {
         builder.append(", msgs=").append(this.msgs);
      }

      if(this.announce != null) {
         builder.append(", announce=").append(this.announce);
      }

      if(this.pnum != null) {
         builder.append(", pnum=").append(this.pnum);
      }

      if(this.amiin != null) {
         builder.append(", amiin=").append(this.amiin);
      }

      if(this.maxnum != null) {
         builder.append(", maxnum=").append(this.maxnum);
      }

      // Each appended part starts with ", "; replacing the first two characters turns ", msgs=[],
      // announce=[], pnum=3" into "QueryGroupChatInfoRsp{msgs=[], announce=[], pnum=3}".
      return builder.replace(0, 2, "QueryGroupChatInfoRsp{").append('}').toString();
   }

    public static final class Builder extends Message.Builder<QueryGroupChatInfoRsp, Builder> {
        /**
         * Both lists start empty and mutable, so decode can add elements directly.
         */
        public List<AidMsg> msgs = QueryGroupChatInfoRsp.newMutableList();
        public List<Content> announce = QueryGroupChatInfoRsp.newMutableList();
        public Integer pnum;
        public Integer amiin;
        public Integer maxnum;

        public Builder() {
        }

        public Builder msgs(List<AidMsg> msgs) {
            // Rejects a list that holds null elements; the list itself is stored, not copied,
            // until build() copies it.
            QueryGroupChatInfoRsp.checkElementsNotNull(msgs);
            this.msgs = msgs;
            return this;
        }

        public Builder announce(List<Content> announce) {
            QueryGroupChatInfoRsp.checkElementsNotNull(announce);
            this.announce = announce;
            return this;
        }

        public Builder pnum(Integer pnum) {
            this.pnum = pnum;
            return this;
        }

        public Builder amiin(Integer amiin) {
            this.amiin = amiin;
            return this;
        }

        public Builder maxnum(Integer maxnum) {
            this.maxnum = maxnum;
            return this;
        }

        public QueryGroupChatInfoRsp build() {
            // Unknown fields collected during decode or copied in by newBuilder are packed into
            // bytes here.
            return new QueryGroupChatInfoRsp(this.msgs, this.announce, this.pnum, this.amiin, this.maxnum, this.buildUnknownFields());
        }
    }
}
