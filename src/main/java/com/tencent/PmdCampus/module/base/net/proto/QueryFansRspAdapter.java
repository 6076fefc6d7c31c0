package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Codec for QueryFansRsp: users is repeated at field 1, theend is int32 at field 2, and other tags
 * are kept as unknown.
 */
final class QueryFansRspAdapter extends ProtoAdapter {
    QueryFansRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (QueryFansRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryFansRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryFansRsp) obj);
    }

    public int encodedSize(QueryFansRsp queryFansRsp) {
        // Must match encode: all users at field 1, theend only when non-null, then the unknown
        // bytes.
        int encodedSizeWithTag = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, queryFansRsp.users);
        int i = 0;
        if (queryFansRsp.theend != null) {
            i = ProtoAdapter.INT32.encodedSizeWithTag(2, queryFansRsp.theend);
        }
        return (encodedSizeWithTag + i) + queryFansRsp.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, QueryFansRsp queryFansRsp) throws IOException {
        if (queryFansRsp.users != null) {
            UserInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryFansRsp.users);
        }
        if (queryFansRsp.theend != null) {
            // theend is written only when set, so null and absent look the same on the wire.
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryFansRsp.theend);
        }
        protoWriter.writeBytes(queryFansRsp.unknownFields());
    }

    public QueryFansRsp decode(ProtoReader protoReader) throws IOException {
        QueryFansRsp$Builder queryFansRspBuilder = new QueryFansRsp$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // Each field-1 occurrence appends one user, keeping wire order.
                    queryFansRspBuilder.users.add(UserInfo.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    // A repeated theend tag overwrites the earlier value.
                    queryFansRspBuilder.theend((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The encoding is recorded so re-encoding keeps unknown tags.
                    queryFansRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        protoReader.endMessage(beginMessage);
        return queryFansRspBuilder.build();
    }

    public QueryFansRsp redact(QueryFansRsp queryFansRsp) {
        QueryFansRsp$Builder newBuilder = queryFansRsp.newBuilder();
        // Redacts each user in the builder's list and keeps theend as is. Unknown fields are
        // dropped.
        QueryFansRsp.redactElements(newBuilder.users, UserInfo.ADAPTER);
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
