/*
 * Holds a repeated list of Resource messages under tag 1, plus unrecognized fields kept as raw
 * bytes, in an immutable Wire message. A Builder gathers the list and build() passes it to the
 * two-argument constructor. The nested adapter computes size, writes, reads and redacts the
 * message, delegating each element to Resource.ADAPTER. equals and hashCode cover the list and the
 * unknown bytes, and hashCode caches its result.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class GetResourceRsp extends Message<GetResourceRsp, GetResourceRsp.Builder> {
   public static final ProtoAdapter<GetResourceRsp> ADAPTER;
   private static final long serialVersionUID = 0L;
   /**
    * Assigned once through immutableCopyOf and read by the adapter, equals, hashCode and toString.
    */
   public final List<Resource> resources;

   static {
      ADAPTER = new GetResourceRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetResourceRsp.class);
   }

   public GetResourceRsp(List<Resource> resources) {
      this(resources, ByteString.EMPTY);
   }

   /**
    * unknownFields becomes the trailing bytes encode writes; the one-argument constructor supplies
    * ByteString.EMPTY.
    */
   public GetResourceRsp(List<Resource> resources, ByteString unknownFields) {
      super(unknownFields);
      this.resources = immutableCopyOf("resources", resources);
   }

   /**
    * Copies the list into a new Builder with copyOf and carries over the unknown bytes; redact
    * works on this builder's list.
    */
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.resources = copyOf("resources", this.resources);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else if(!(other instanceof GetResourceRsp)) {
         result = false;
      } else {
         GetResourceRsp o = (GetResourceRsp)other;
         // The list is compared only after the unknown bytes match, so differing unrecognized
         // fields alone make two messages unequal.
         result = equals(this.unknownFields(), o.unknownFields())?equals(this.resources, o.resources):false;
      }

      return result;
   }

   /**
    * 0 in the cached field means not computed yet. With unknown-byte hash u and list hash r the
    * result is u * 37 + r, and a null list contributes 1.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         int unknownHash = this.unknownFields().hashCode() * 37;
         int resourcesHash;
         if(this.resources != null) {
            resourcesHash = this.resources.hashCode();
         } else {
            resourcesHash = 1;
         }

         result = unknownHash + resourcesHash;
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.resources != null) {
         builder.append(", resources=").append(this.resources);
      }

      // An empty builder, which occurs when the list is null, still yields GetResourceRsp{}
      // because replace clamps its end to the length.
      return builder.replace(0, 2, "GetResourceRsp{").append('}').toString();
   }

    public static final class Builder extends Message.Builder<GetResourceRsp, Builder> {
       /**
        * Mutable from the start because decode appends resources one by one with add.
        */
       public List<Resource> resources = GetResourceRsp.newMutableList();

       /**
        * checkElementsNotNull rejects null elements, and the caller's list object is then stored
        * as it is.
        */
       public Builder resources(List<Resource> resources) {
          GetResourceRsp.checkElementsNotNull(resources);
          this.resources = resources;
          return this;
       }

       public GetResourceRsp build() {
          return new GetResourceRsp(this.resources, this.buildUnknownFields());
       }
    }

    static final class GetResourceRspAdapter extends ProtoAdapter {
       GetResourceRspAdapter(FieldEncoding fieldEncoding, Class type) {
          super(fieldEncoding, type);
       }

       /**
        * Sums the tagged size of the whole list and the unknown-byte count, the same bytes encode
        * produces.
        */
       public int encodedSize(GetResourceRsp value) {
          return Resource.ADAPTER.asRepeated().encodedSizeWithTag(1, value.resources) + value.unknownFields().size();
       }

       /**
        * Appending the unknown bytes after tag 1 keeps unrecognized fields through a decode and
        * encode cycle.
        */
       public void encode(ProtoWriter writer, GetResourceRsp value) throws IOException {
          if(value.resources != null) {
             Resource.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.resources);
          }

          writer.writeBytes(value.unknownFields());
       }

       /**
        * One Resource is appended per tag 1 occurrence in wire order; at tag -1, endMessage closes
        * the token from beginMessage and the builder is built.
        */
       public GetResourceRsp decode(ProtoReader reader) throws IOException {
          GetResourceRsp.Builder builder = new GetResourceRsp.Builder();
          long token = reader.beginMessage();

          while(true) {
             int tag = reader.nextTag();
             if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
             }

             switch(tag) {
             case 1:
                builder.resources.add(Resource.ADAPTER.decode(reader));
                break;
             default:
                // The wire encoding must be known before reading so the right raw adapter consumes
                // this field's bytes, which are stored under its tag.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
             }
          }
       }

       /**
        * Redacts every listed resource through Resource.ADAPTER, then clears the unknown bytes
        * before rebuilding.
        */
       public GetResourceRsp redact(GetResourceRsp value) {
          GetResourceRsp.Builder builder = value.newBuilder();
          GetResourceRsp.redactElements(builder.resources, Resource.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
       }

       // Raw-type entry points that delegate to the typed overloads.
       @Override
       public int encodedSize(Object value) {
          return this.encodedSize((GetResourceRsp)value);
       }

       @Override
       public Object redact(Object value) {
          return this.redact((GetResourceRsp)value);
       }

       @Override
       public void encode(ProtoWriter writer, Object value) throws IOException {
          this.encode(writer, (GetResourceRsp)value);
       }
    }
}
