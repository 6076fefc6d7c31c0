package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for QueryQQFriendInAppRsp. Each user is its own tag-1 record; theend is a tag-2
 * varint.
 */
final class QueryQQFriendInAppRsp$1 extends ProtoAdapter
{

    QueryQQFriendInAppRsp$1(FieldEncoding encoding, Class type)
    {
        super(encoding, type);
    }

    public int encodedSize(QueryQQFriendInAppRsp rsp)
    {
        // An empty list adds 0 bytes; each element costs its own tag, length prefix and body.
        int usersSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.users);
        int theendSize;
        if(rsp.theend != null)
            theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
        else
            theendSize = 0;
        return usersSize + theendSize + rsp.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryQQFriendInAppRsp rsp)
        throws IOException
    {
        // Field 1, then field 2, then the unknown bytes; the total must match encodedSize.
        if(rsp.users != null)
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.users);
        if(rsp.theend != null)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
        writer.writeBytes(rsp.unknownFields());
    }

    public QueryQQFriendInAppRsp decode(ProtoReader reader)
        throws IOException
    {
        QueryQQFriendInAppRsp$Builder builder = new QueryQQFriendInAppRsp$Builder();
        long token = reader.beginMessage();
        do
        {
            int tag = reader.nextTag();
            // -1 marks the end of this message.
            if(tag != -1)
            {
                switch(tag)
                {
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;

                case 1:
                    // Each tag-1 record appends one user, so wire order and duplicates are both
                    // kept.
                    builder.users.add(UserInfo.ADAPTER.decode(reader));
                    break;

                case 2:
                    // A later theend replaces an earlier one.
                    builder.theend((Integer)ProtoAdapter.INT32.decode(reader));
                    break;
                }
            } else
            {
                reader.endMessage(token);
                return builder.build();
            }
        } while(true);
    }

    public QueryQQFriendInAppRsp redact(QueryQQFriendInAppRsp rsp)
    {
        QueryQQFriendInAppRsp$Builder builder = rsp.newBuilder();
        // Users are redacted in the builder's own copy, theend is kept as is, and unknown fields
        // are dropped.
        QueryQQFriendInAppRsp.redactElements(builder.users, UserInfo.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }

    public Object redact(Object obj)
    {
        return redact((QueryQQFriendInAppRsp)obj);
    }

    public void encode(ProtoWriter writer, Object obj)
        throws IOException
    {
        encode(writer, (QueryQQFriendInAppRsp)obj);
    }

    public int encodedSize(Object obj)
    {
        return encodedSize((QueryQQFriendInAppRsp)obj);
    }
}
