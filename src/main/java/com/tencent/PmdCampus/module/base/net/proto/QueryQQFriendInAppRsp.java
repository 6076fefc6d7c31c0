/*
 * Immutable response message that holds a list of UserInfo entries in field 1 and an optional
 * int32 theend in field 2. Its shared ADAPTER is the nested ProtoAdapter_QueryQQFriendInAppRsp.
 * Decoding fills a Builder, appending each users entry as it is read, and then build() passes the
 * list through immutableCopyOf into the final message. newBuilder() puts the list back into a
 * Builder, and redact() works on that builder to rewrite entries.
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

public final class QueryQQFriendInAppRsp extends Message<QueryQQFriendInAppRsp, QueryQQFriendInAppRsp.Builder> {
    public static final ProtoAdapter<QueryQQFriendInAppRsp> ADAPTER = new ProtoAdapter_QueryQQFriendInAppRsp(FieldEncoding.LENGTH_DELIMITED,
            QueryQQFriendInAppRsp.class);
    public static final Integer DEFAULT_THEEND = 0;
    private static final long serialVersionUID = 0L;
    public final List<UserInfo> users;
    /**
     * Nullable; when it is null, field 2 is left out of both the encoding and toString.
     */
    public final Integer theend;

    public QueryQQFriendInAppRsp(List<UserInfo> users, Integer theend) {
        this(users, theend, ByteString.EMPTY);
    }

    public QueryQQFriendInAppRsp(List<UserInfo> users, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        this.users = immutableCopyOf("users", users);
        this.theend = theend;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.users = copyOf("users", users);
        builder.theend = theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryQQFriendInAppRsp)) return false;
        QueryQQFriendInAppRsp o = (QueryQQFriendInAppRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(users, o.users)
                && equals(theend, o.theend);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null users list adds 1 and a null theend adds 0. The result is cached in the
            // inherited hashCode field, where 0 means not yet computed, so a hash that truly
            // equals 0 is recomputed on each call.
            result = result * 37 + (users != null ? users.hashCode() : 1);
            result = result * 37 + (theend != null ? theend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (users != null) builder.append(", users=").append(users);
        if (theend != null) builder.append(", theend=").append(theend);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryQQFriendInAppRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryQQFriendInAppRsp, Builder> {
        public Integer theend;
        public List<UserInfo> users;

        public Builder() {
            // Starts with a mutable list so that decode can append entries one at a time with
            // users.add.
            users = QueryQQFriendInAppRsp.newMutableList();
        }

        public Builder users(List<UserInfo> users) {
            // Only the elements are checked here; the list is stored as passed until build() hands
            // it to immutableCopyOf.
            QueryQQFriendInAppRsp.checkElementsNotNull(users);
            this.users = users;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        @Override
        public QueryQQFriendInAppRsp build() {
            return new QueryQQFriendInAppRsp(users, theend, buildUnknownFields());
        }
    }

    static final class ProtoAdapter_QueryQQFriendInAppRsp extends ProtoAdapter
    {

        ProtoAdapter_QueryQQFriendInAppRsp(FieldEncoding encoding, Class type)
        {
            super(encoding, type);
        }

        public int encodedSize(QueryQQFriendInAppRsp rsp)
        {
            // Each element is written as its own tag-1 length-delimited record, so the size sums
            // the tag, length prefix and body for every user.
            int usersSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.users);
            int theendSize;
            // Example: theend = 5 costs one tag byte (field 2, varint) plus one value byte, 2 in
            // all. A null theend costs 0.
            if(rsp.theend != null)
                theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
            else
                theendSize = 0;
            return usersSize + theendSize + rsp.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryQQFriendInAppRsp rsp)
            throws IOException
        {
            if(rsp.users != null)
                UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.users);
            if(rsp.theend != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
            writer.writeBytes(rsp.unknownFields());
        }

        public QueryQQFriendInAppRsp decode(ProtoReader reader)
            throws IOException
        {
            QueryQQFriendInAppRsp.Builder builder = new QueryQQFriendInAppRsp.Builder();
            // The token must go back to endMessage when nextTag returns -1. Unknown tags are
            // stored raw so that re-encoding keeps them.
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
                        // This appends, so users come out in wire order. It relies on the list
                        // that the Builder constructor created.
                        builder.users.add(UserInfo.ADAPTER.decode(reader));
                        break;

                    case 2:
                        // A repeated tag 2 overwrites, so the last theend read wins.
                        builder.theend(ProtoAdapter.INT32.decode(reader));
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
            QueryQQFriendInAppRsp.Builder builder = rsp.newBuilder();
            // Each user in the builder's list is redacted in place. theend is kept, and only the
            // unknown fields are dropped.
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
}
