/*
 * Wire adapter that turns QueryQQFriendInAppReq into protobuf bytes and back. Field 1 holds the
 * nested UserInfo, handled by UserInfo.ADAPTER, and any other tag is kept as an unknown field. The
 * typed methods do the work. The Object overloads cast and forward to them because the class
 * extends the raw ProtoAdapter type.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryQQFriendInAppReqAdapter extends ProtoAdapter
{

    QueryQQFriendInAppReqAdapter(FieldEncoding encoding, Class type)
    {
        super(encoding, type);
    }

    public int encodedSize(QueryQQFriendInAppReq req)
    {
        int userSize;
        if(req.user != null)
            userSize = UserInfo.ADAPTER.encodedSizeWithTag(1, req.user);
        else
            userSize = 0;
        // Example: a user whose encoded body is 10 bytes costs 1 tag byte, 1 length byte and 10
        // body bytes, 12 in all, plus the raw unknown-field bytes.
        return userSize + req.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryQQFriendInAppReq req)
        throws IOException
    {
        if(req.user != null)
            UserInfo.ADAPTER.encodeWithTag(writer, 1, req.user);
        writer.writeBytes(req.unknownFields());
    }

    public QueryQQFriendInAppReq decode(ProtoReader reader)
        throws IOException
    {
        QueryQQFriendInAppReq.Builder builder = new QueryQQFriendInAppReq.Builder();
        // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
        // which marks the end of this message.
        long token = reader.beginMessage();
        do
        {
            int tag = reader.nextTag();
            if(tag != -1)
            {
                switch(tag)
                {
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;

                case 1:
                    // If tag 1 appears more than once, each later value replaces the earlier one
                    // in the builder.
                    builder.user(UserInfo.ADAPTER.decode(reader));
                    break;
                }
            } else
            {
                reader.endMessage(token);
                return builder.build();
            }
        } while(true);
    }

    public QueryQQFriendInAppReq redact(QueryQQFriendInAppReq req)
    {
        QueryQQFriendInAppReq.Builder builder = req.newBuilder();
        // The nested user is redacted through its own adapter, and unknown fields are then dropped
        // entirely.
        if(builder.user != null)
            builder.user = UserInfo.ADAPTER.redact(builder.user);
        builder.clearUnknownFields();
        return builder.build();
    }

    public Object redact(Object obj)
    {
        return redact((QueryQQFriendInAppReq)obj);
    }

    public void encode(ProtoWriter writer, Object obj)
        throws IOException
    {
        encode(writer, (QueryQQFriendInAppReq)obj);
    }

    public int encodedSize(Object obj)
    {
        return encodedSize((QueryQQFriendInAppReq)obj);
    }
}
