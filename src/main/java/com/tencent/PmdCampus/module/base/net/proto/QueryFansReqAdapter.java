/*
 * Encodes, sizes, decodes and redacts QueryFansReq in protobuf wire format: user is field 1 and
 * luser is field 2, both nested UserInfo messages. The Object overloads only cast and forward to
 * the typed methods. encodedSize must count exactly the bytes that encode writes, so both skip
 * null values the same way and both add the preserved unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class QueryFansReqAdapter extends ProtoAdapter {
    QueryFansReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (QueryFansReq) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryFansReq) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryFansReq) obj);
    }

    public int encodedSize(QueryFansReq queryFansReq) {
        int luserSize = 0;
        // A null user adds no bytes at all rather than an empty field.
        int encodedSizeWithTag = (queryFansReq.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, queryFansReq.user) : 0) + 0;
        if (queryFansReq.luser != null) {
            luserSize = UserInfo.ADAPTER.encodedSizeWithTag(2, queryFansReq.luser);
        }
        return encodedSizeWithTag + luserSize + queryFansReq.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, QueryFansReq queryFansReq) throws IOException {
        if (queryFansReq.user != null) {
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, queryFansReq.user);
        }
        if (queryFansReq.luser != null) {
            UserInfo.ADAPTER.encodeWithTag(protoWriter, 2, queryFansReq.luser);
        }
        // Unknown fields are written last, after the known ones, wherever they first appeared.
        protoWriter.writeBytes(queryFansReq.unknownFields());
    }

    public QueryFansReq decode(ProtoReader protoReader) throws IOException {
        QueryFansReq.Builder queryFansReqBuilder = new QueryFansReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // A repeated field 1 overwrites the earlier value instead of merging with it,
                    // so the last occurrence wins.
                    queryFansReqBuilder.user(UserInfo.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    queryFansReqBuilder.luser(UserInfo.ADAPTER.decode(protoReader));
                    break;
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Unrecognized field numbers are read with the raw adapter for their wire
                    // encoding and kept for re-encoding.
                    queryFansReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        protoReader.endMessage(beginMessage);
        return queryFansReqBuilder.build();
    }

    public QueryFansReq redact(QueryFansReq queryFansReq) {
        QueryFansReq.Builder newBuilder = queryFansReq.newBuilder();
        // Each present UserInfo is replaced by its redacted copy. Unknown fields are then cleared,
        // so the result carries only fields 1 and 2.
        if (newBuilder.user != null) {
            newBuilder.user = UserInfo.ADAPTER.redact(newBuilder.user);
        }
        if (newBuilder.luser != null) {
            newBuilder.luser = UserInfo.ADAPTER.redact(newBuilder.luser);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
