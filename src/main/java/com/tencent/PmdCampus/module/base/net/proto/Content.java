/*
 * Defines an immutable Wire protobuf entry with an optional integer type at tag 1, text at tag 2
 * and a nested Size at tag 3, each null when absent. The Builder collects values, build passes
 * them with the unknown fields to the constructor, and newBuilder copies them back for editing.
 * Encoding, decoding and redaction go through ContentAdapter via ADAPTER, and ComplaintReq holds a
 * list of these entries.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Content extends Message<Content, Content.Builder> {
   public static final ProtoAdapter<Content> ADAPTER;
   /**
    * Default type value; the Builder and decode shown here leave an absent type null rather than
    * applying it.
    */
   public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
   public static final String DEFAULT_TEXT = "";
   private static final long serialVersionUID = 0L;
   public final Integer type;
   public final String text;
   public final Size size;


   public Content(Integer type, String text, Size size) {
      this(type, text, size, ByteString.EMPTY);
   }

   public Content(Integer type, String text, Size size, ByteString unknownFields) {
      super(unknownFields);
      this.type = type;
      this.text = text;
      this.size = size;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = this.type;
      builder.text = this.text;
      builder.size = this.size;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof Content)) {
         return false;
      } else {
         Content o = (Content)other;
         // Two entries are equal only when the unknown fields and all three fields match, with
         // null counting as equal to null.
         return equals(this.unknownFields(), o.unknownFields()) && equals(this.type, o.type) && equals(this.text, o.text) && equals(this.size, o.size);
      }
   }

   public int hashCode() {
      // Cached in the inherited hashCode field with 0 meaning not yet computed; for example
      // unknown hash 0, type 2, text null and size null give ((0*37+2)*37+0)*37+0 = 2738.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.type != null?this.type.hashCode():0);
         result = result * 37 + (this.text != null?this.text.hashCode():0);
         result = result * 37 + (this.size != null?this.size.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.type != null) {
         builder.append(", type=").append(this.type);
      }

      if(this.text != null) {
         builder.append(", text=").append(this.text);
      }

      if(this.size != null) {
         builder.append(", size=").append(this.size);
      }

      // Absent fields are left out and the leading ", " of the first part is replaced, so an entry
      // with only text "a" prints "Content{text=a}".
      return builder.replace(0, 2, "Content{").append('}').toString();
   }

   static {
      ADAPTER = new ContentAdapter(FieldEncoding.LENGTH_DELIMITED, Content.class);
   }

    public static final class Builder extends Message.Builder<Content, Builder> {
       public Size size;
       public String text;
       public Integer type;


       public Builder type(Integer type) {
          this.type = type;
          return this;
       }

       public Builder text(String text) {
          this.text = text;
          return this;
       }

       public Builder size(Size size) {
          this.size = size;
          return this;
       }

       public Content build() {
          return new Content(this.type, this.text, this.size, this.buildUnknownFields());
       }
    }
}
