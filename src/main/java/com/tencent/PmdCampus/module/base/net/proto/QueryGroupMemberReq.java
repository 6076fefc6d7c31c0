/*
 * Holds a group member query request as a protobuf message and converts it through the Wire
 * library: a college message, a grade number, a luser UserInfo message and a type number, as
 * fields 1 to 4. ADAPTER encodes each non-null field under its tag, decodes into a Builder, and
 * redacts the two nested messages through their own adapters. build() and newBuilder() copy the
 * four values back and forth together with any unknown fields, so edits go through a builder and a
 * new message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryGroupMemberReq extends Message<QueryGroupMemberReq, QueryGroupMemberReq.Builder> {
   public static final ProtoAdapter<QueryGroupMemberReq> ADAPTER = new ProtoAdapter<QueryGroupMemberReq>(FieldEncoding.LENGTH_DELIMITED, QueryGroupMemberReq.class) {
      public int encodedSize(QueryGroupMemberReq value) {
         int collegeSize;
         if(value.college != null) {
            // A nested message is counted as its tag, a varint length prefix and the body size
            // reported by College's adapter; a null field adds nothing.
            collegeSize = College.ADAPTER.encodedSizeWithTag(1, value.college);
         } else {
            collegeSize = 0;
         }

         int gradeSize;
         if(value.grade != null) {
            // Example: grade = 3 costs 2 bytes, one for the tag of field 2 and one for the value.
            gradeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.grade);
         } else {
            gradeSize = 0;
         }

         int luserSize;
         if(value.luser != null) {
            luserSize = UserInfo.ADAPTER.encodedSizeWithTag(3, value.luser);
         } else {
            luserSize = 0;
         }

         int typeSize;
         if(value.type != null) {
            typeSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.type);
         } else {
            typeSize = 0;
         }

         // Includes the raw unknown-field bytes that encode writes after the known fields.
         return collegeSize + gradeSize + luserSize + typeSize + value.unknownFields().size();
      }

      // Field order and null checks must match encodedSize, since that size is used as the length
      // prefix when this message is nested.
      public void encode(ProtoWriter writer, QueryGroupMemberReq value) throws IOException {
         if(value.college != null) {
            College.ADAPTER.encodeWithTag(writer, 1, value.college);
         }

         if(value.grade != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.grade);
         }

         if(value.luser != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 3, value.luser);
         }

         if(value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type);
         }

         writer.writeBytes(value.unknownFields());
      }

      public QueryGroupMemberReq decode(ProtoReader reader) throws IOException {
         Builder builder = new Builder();
         long token = reader.beginMessage();

         // Loops until nextTag returns -1 at the end of the message; a tag seen twice keeps the
         // later value.
         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // College.ADAPTER reads the nested College from its own length-delimited span.
               builder.college(College.ADAPTER.decode(reader));
               break;
            case 2:
               builder.grade(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.luser(UserInfo.ADAPTER.decode(reader));
               break;
            case 4:
               builder.type(ProtoAdapter.INT32.decode(reader));
               break;
            // Unrecognized tags are stored raw with their wire type so encode can write them back.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      // Only the nested messages go through their adapters' redact; grade and type are copied
      // unchanged and unknown fields are dropped.
      public QueryGroupMemberReq redact(QueryGroupMemberReq value) {
         Builder builder = value.newBuilder();
         if(builder.college != null) {
            builder.college = College.ADAPTER.redact(builder.college);
         }

         if(builder.luser != null) {
            builder.luser = UserInfo.ADAPTER.redact(builder.luser);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   };
   /**
    * Decode leaves an absent grade or type null rather than substituting these constants.
    */
   public static final Integer DEFAULT_GRADE = Integer.valueOf(0);
   public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   public final College college;
   public final Integer grade;
   public final UserInfo luser;
   public final Integer type;

   public QueryGroupMemberReq(College college, Integer grade, UserInfo luser, Integer type) {
      this(college, grade, luser, type, ByteString.EMPTY);
   }

   /**
    * Values are stored as given, with no copy or null check, so any field may be null.
    */
   public QueryGroupMemberReq(College college, Integer grade, UserInfo luser, Integer type, ByteString unknownFields) {
      super(unknownFields);
      this.college = college;
      this.grade = grade;
      this.luser = luser;
      this.type = type;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      // The builder holds the same college and luser objects as this message, not copies.
      builder.college = this.college;
      builder.grade = this.grade;
      builder.luser = this.luser;
      builder.type = this.type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object o) {
      boolean result = true;
      if(o != this) {
         if(!(o instanceof QueryGroupMemberReq)) {
            result = false;
         } else {
            QueryGroupMemberReq other = (QueryGroupMemberReq)o;
            // Unknown fields count toward equality, so messages that differ only in unrecognized
            // bytes are unequal.
            result = this.equals(this.unknownFields(), other.unknownFields()) && this.equals(this.college, other.college) && this.equals(this.grade, other.grade) && this.equals(this.luser, other.luser) && this.equals(this.type, other.type);
         }
      }

      return result;
   }

   public int hashCode() {
      // Caches the hash in the inherited field; a computed value of 0 is not remembered and is
      // redone on each call.
      int result = this.hashCode;
      if(result == 0) {
         // Each step multiplies by 37 before adding the next field's hash, so equal values in
         // different fields give different results; null fields add 0.
         result = this.unknownFields().hashCode() * 37;
         int collegeHash;
         if(this.college != null) {
            collegeHash = this.college.hashCode();
         } else {
            collegeHash = 0;
         }

         result = (result + collegeHash) * 37;
         int gradeHash;
         if(this.grade != null) {
            gradeHash = this.grade.hashCode();
         } else {
            gradeHash = 0;
         }

         result = (result + gradeHash) * 37;
         int luserHash;
         if(this.luser != null) {
            luserHash = this.luser.hashCode();
         } else {
            luserHash = 0;
         }

         result = (result + luserHash) * 37;
         int typeHash;
         if(this.type != null) {
            typeHash = this.type.hashCode();
         } else {
            typeHash = 0;
         }

         result = result + typeHash;
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.college != null) {
         builder.append(", college=").append(this.college);
      }

      if(this.grade != null) {
         builder.append(", grade=").append(this.grade);
      }

      if(this.luser != null) {
         builder.append(", luser=").append(this.luser);
      }

      if(this.type != null) {
         builder.append(", type=").append(this.type);
      }

      // When every field is null the builder is empty; replace clamps its end to the length,
      // giving "QueryGroupMemberReq{}".
      return builder.replace(0, 2, "QueryGroupMemberReq{").append('}').toString();
   }

    /**
     * Setters store values without checks and return the builder for chaining; decode fills it
     * through them.
     */
    public static final class Builder extends Message.Builder<QueryGroupMemberReq, Builder> {
        public College college;
        public Integer grade;
        public UserInfo luser;
        public Integer type;

        public Builder() {
        }

        public Builder college(College college) {
            this.college = college;
            return this;
        }

        public Builder grade(Integer grade) {
            this.grade = grade;
            return this;
        }

        public Builder luser(UserInfo luser) {
            this.luser = luser;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public QueryGroupMemberReq build() {
            // buildUnknownFields packs the unknown fields gathered during decode or copied in by
            // newBuilder.
            return new QueryGroupMemberReq(this.college, this.grade, this.luser, this.type, this.buildUnknownFields());
        }
    }
}
