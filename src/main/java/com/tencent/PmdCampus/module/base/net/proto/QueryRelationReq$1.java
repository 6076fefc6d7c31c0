package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for QueryRelationReq. Each user is written as its own tag-1 length-delimited
 * record.
 */
final class QueryRelationReq$1 extends ProtoAdapter
{

    QueryRelationReq$1(FieldEncoding encoding, Class type)
    {
        super(encoding, type);
    }

    public int encodedSize(QueryRelationReq req)
    {
        // Per-element sizes plus the raw unknown bytes; this must equal what encode writes.
        return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, req.users) + req.unknownFields().size();
    }

    public void encode(ProtoWriter writer, QueryRelationReq req)
        throws IOException
    {
        if(req.users != null)
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, req.users);
        writer.writeBytes(req.unknownFields());
    }

    public QueryRelationReq decode(ProtoReader reader)
        throws IOException
    {
        QueryRelationReq$Builder builder = new QueryRelationReq$Builder();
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

    public QueryRelationReq redact(QueryRelationReq req)
    {
        QueryRelationReq$Builder builder = req.newBuilder();
        // Each user is redacted in the builder's copy and unknown fields are dropped.
        QueryRelationReq.redactElements(builder.users, UserInfo.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }

    public Object redact(Object obj)
    {
        return redact((QueryRelationReq)obj);
    }

    public void encode(ProtoWriter writer, Object obj)
        throws IOException
    {
        encode(writer, (QueryRelationReq)obj);
    }

    public int encodedSize(Object obj)
    {
        return encodedSize((QueryRelationReq)obj);
    }
}
