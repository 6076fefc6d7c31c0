package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for QueryRelationRsp. Each user is written as its own tag-1 length-delimited
 * record.
 */
final class QueryRelationRsp$1 extends ProtoAdapter
{

    QueryRelationRsp$1(FieldEncoding encoding, Class type)
    {
        super(encoding, type);
    }

    public int encodedSize(QueryRelationRsp rsp)
    {
        // Per-element sizes plus the raw unknown bytes; this must equal what encode writes.
        return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.users) + rsp.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryRelationRsp rsp)
        throws IOException
    {
        if(rsp.users != null)
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.users);
        writer.writeBytes(rsp.unknownFields());
    }

    public QueryRelationRsp decode(ProtoReader reader)
        throws IOException
    {
        QueryRelationRsp$Builder builder = new QueryRelationRsp$Builder();
        long token = reader.beginMessage();
        do
        {
            int tag = reader.nextTag();
            // -1 marks the end of this message; only then is it closed and built.
            if(tag != -1)
            {
                switch(tag)
                {
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unrecognised tags are kept with their wire type and written back out on
                    // encode.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;

                case 1:
                    // Each tag-1 record appends one user, keeping wire order and duplicates.
                    builder.users.add(UserInfo.ADAPTER.decode(reader));
                    break;
                }
            } else
            {
                reader.endMessage(token);
                return builder.build();
            }
        } while(true);
    }

    public QueryRelationRsp redact(QueryRelationRsp rsp)
    {
        QueryRelationRsp$Builder builder = rsp.newBuilder();
        // Each user is redacted in the builder's copy and unknown fields are dropped.
        QueryRelationRsp.redactElements(builder.users, UserInfo.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }

    public Object redact(Object obj)
    {
        return redact((QueryRelationRsp)obj);
    }

    public void encode(ProtoWriter writer, Object obj)
        throws IOException
    {
        encode(writer, (QueryRelationRsp)obj);
    }

    public int encodedSize(Object obj)
    {
        return encodedSize((QueryRelationRsp)obj);
    }
}
