package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for QueryMyFollowRsp. encodedSize must agree byte for byte with what encode writes,
 * because a nested message is length-prefixed with that size.
 */
final class QueryMyFollowRsp$1 extends ProtoAdapter {
   QueryMyFollowRsp$1(FieldEncoding encoding, Class type) {
      super(encoding, type);
   }

   public void encode(ProtoWriter writer, Object value) throws IOException {
      encode(writer, (QueryMyFollowRsp) value);
   }

   public int encodedSize(Object value) {
      return encodedSize((QueryMyFollowRsp) value);
   }

   public Object redact(Object value) {
      return redact((QueryMyFollowRsp) value);
   }

   public int encodedSize(QueryMyFollowRsp rsp) {
      int size;
      int followersSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.followers);
      int removesSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, rsp.removes);
      int groupsSize = Group.ADAPTER.asRepeated().encodedSizeWithTag(3, rsp.groups);
      if(rsp.rtm != null) {
         // rtm is a varint with a one-byte key for tag 4, so rtm 300 costs 1 + 2 = 3 bytes. rtm 0
         // still costs 2 bytes, since only null is skipped.
         size = groupsSize + removesSize + followersSize + ProtoAdapter.INT64.encodedSizeWithTag(4, rsp.rtm) + rsp.unknownFields().size();
      } else {
         size = groupsSize + removesSize + followersSize + rsp.unknownFields().size();
      }

      return size;
   }

   public void encode(ProtoWriter writer, QueryMyFollowRsp rsp) throws IOException {
      if(rsp.followers != null) {
         UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.followers);
      }

      if(rsp.removes != null) {
         UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, rsp.removes);
      }

      if(rsp.groups != null) {
         Group.ADAPTER.asRepeated().encodeWithTag(writer, 3, rsp.groups);
      }

      if(rsp.rtm != null) {
         ProtoAdapter.INT64.encodeWithTag(writer, 4, rsp.rtm);
      }

      // Unread tags kept from decode are written back last, after the known fields.
      writer.writeBytes(rsp.unknownFields());
   }

   public QueryMyFollowRsp decode(ProtoReader reader) throws IOException {
      QueryMyFollowRsp$Builder builder = new QueryMyFollowRsp$Builder();
      long token = reader.beginMessage();

      while(true) {
         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of this message. endMessage must get the token from
            // beginMessage.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            FieldEncoding encoding;
            switch(tag) {
            case 1:
               // Each occurrence of tag 1 appends one follower, keeping wire order. For tag 4 the
               // last value read wins.
               builder.followers.add(UserInfo.ADAPTER.decode(reader));
               break;
            case 2:
               builder.removes.add(UserInfo.ADAPTER.decode(reader));
               break;
            case 3:
               builder.groups.add(Group.ADAPTER.decode(reader));
               break;
            case 4:
               builder.rtm((Long)ProtoAdapter.INT64.decode(reader));
               break;
            default:
               // Unrecognised tags are kept as raw values, not dropped, so they come through a
               // re-encode.
               encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public QueryMyFollowRsp redact(QueryMyFollowRsp rsp) {
      QueryMyFollowRsp$Builder builder = rsp.newBuilder();
      QueryMyFollowRsp.redactElements(builder.followers, UserInfo.ADAPTER);
      QueryMyFollowRsp.redactElements(builder.removes, UserInfo.ADAPTER);
      QueryMyFollowRsp.redactElements(builder.groups, Group.ADAPTER);
      // Keeps rtm as is, redacts each list element with its own adapter, and drops unread tags.
      builder.clearUnknownFields();
      return builder.build();
   }
}
