/*
 * Immutable response message that returns a list of UserInfo entries in tag 1, with
 * ProtoAdapter_QueryRelationRsp as its ADAPTER. A Builder collects the entries, either through
 * users(...) or through decode appending one per tag-1 record. build() then wraps the list with
 * immutableCopyOf. newBuilder() moves the list and unknown fields back into a Builder, and
 * redact() uses that builder to rewrite entries and drop unknown fields.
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

public final class QueryRelationRsp extends Message<QueryRelationRsp, QueryRelationRsp.Builder> {
    public static final ProtoAdapter<QueryRelationRsp> ADAPTER = new ProtoAdapter_QueryRelationRsp(FieldEncoding.LENGTH_DELIMITED,
            QueryRelationRsp.class);
    private static final long serialVersionUID = 0L;
    public final List<UserInfo> users;

    public QueryRelationRsp(List<UserInfo> users) {
        this(users, ByteString.EMPTY);
    }

    public QueryRelationRsp(List<UserInfo> users, ByteString unknownFields) {
        super(unknownFields);
        this.users = immutableCopyOf("users", users);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.users = copyOf("users", users);
        // Unknown fields are carried over, so a rebuilt message re-encodes them unless
        // clearUnknownFields is called, as redact does.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryRelationRsp)) return false;
        QueryRelationRsp o = (QueryRelationRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(users, o.users);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null users list adds 1 to the mix. The value is cached in the inherited hashCode
            // field, where 0 means not yet computed.
            result = result * 37 + (users != null ? users.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (users != null) builder.append(", users=").append(users);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryRelationRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryRelationRsp, Builder> {
        public List<UserInfo> users;

        public Builder() {
            // A fresh mutable list lets decode call users.add without a null check.
            users = QueryRelationRsp.newMutableList();
        }

        public Builder users(List<UserInfo> users) {
            // Null elements are checked here; the list reference itself is kept until build().
            QueryRelationRsp.checkElementsNotNull(users);
            this.users = users;
            return this;
        }

        @Override
        public QueryRelationRsp build() {
            return new QueryRelationRsp(users, buildUnknownFields());
        }
    }

    static final class ProtoAdapter_QueryRelationRsp extends ProtoAdapter
    {

        ProtoAdapter_QueryRelationRsp(FieldEncoding encoding, Class type)
        {
            super(encoding, type);
        }

        public int encodedSize(QueryRelationRsp rsp)
        {
            // Sums the tag, length prefix and body bytes of each element. An empty list adds 0, so
            // a message with no users and no unknown fields encodes to 0 bytes.
            return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.users) + rsp.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryRelationRsp rsp)
            throws IOException
        {
            // Users are written first and the unknown bytes after them verbatim, which matches the
            // two parts that encodedSize adds up.
            if(rsp.users != null)
                UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.users);
            writer.writeBytes(rsp.unknownFields());
        }

        public QueryRelationRsp decode(ProtoReader reader)
            throws IOException
        {
            QueryRelationRsp.Builder builder = new QueryRelationRsp.Builder();
            // The token pairs with endMessage once nextTag signals the end with -1.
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
                        // An unknown tag is read with the raw adapter for its wire type and kept
                        // on the builder.
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;

                    case 1:
                        // Each record adds one entry, in wire order.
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
            QueryRelationRsp.Builder builder = rsp.newBuilder();
            // Each entry of the builder's list is replaced with its redacted form from
            // UserInfo.ADAPTER.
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
}
