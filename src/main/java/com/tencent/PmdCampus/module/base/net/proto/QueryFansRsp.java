/*
 * Holds a response made of a list of UserInfo entries plus an integer theend, and carries its own
 * Wire codec in the nested adapter. Decoding appends each field-1 entry to the builder's list,
 * sets theend from field 2, and keeps other field numbers as unknown bytes. Encoding writes users,
 * then theend if it is set, then those bytes. The constructor copies the list, and newBuilder
 * gives a mutable copy back for edits, so a message and a builder never share a list.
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

public final class QueryFansRsp extends Message<QueryFansRsp, QueryFansRsp.Builder> {
    public static final ProtoAdapter<QueryFansRsp> ADAPTER = new QueryFansRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFansRsp.class);
    /**
     * Default value for theend. Build and decode leave theend null when it is not set, and encode
     * then leaves out field 2.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final List<UserInfo> users;
    public final Integer theend;

    public QueryFansRsp(List list, Integer theend) {
        this(list, theend, ByteString.EMPTY);
    }

    public QueryFansRsp(List list, Integer theend, ByteString byteString) {
        super(byteString);
        this.users = immutableCopyOf("users", list);
        this.theend = theend;
    }

    public Builder newBuilder() {
        Builder queryFansRspBuilder = new Builder();
        queryFansRspBuilder.users = copyOf("users", this.users);
        queryFansRspBuilder.theend = this.theend;
        queryFansRspBuilder.addUnknownFields(unknownFields());
        return queryFansRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFansRsp)) {
            return false;
        }
        QueryFansRsp queryFansRsp = (QueryFansRsp) obj;
        // Unknown fields count toward equality alongside users and theend.
        if (equals(unknownFields(), queryFansRsp.unknownFields()) && equals(this.users, queryFansRsp.users) && equals(this.theend, queryFansRsp.theend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Combines as (u*37 + usersHash)*37 + theendHash, where a null list counts as 1 but a null
        // theend counts as 0. The result is cached in the inherited field unless it is 0, in which
        // case it is recomputed on the next call.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.users != null ? this.users.hashCode() : 1)) * 37;
        Integer num = this.theend;
        result = hashCode + (num != null ? num.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.users != null) {
            stringBuilder.append(", users=").append(this.users);
        }
        if (this.theend != null) {
            stringBuilder.append(", theend=").append(this.theend);
        }
        // Gives QueryFansRsp{} when neither field is set. Otherwise the leading ", " becomes the
        // prefix; for example, theend 1 alone gives QueryFansRsp{theend=1}.
        return stringBuilder.replace(0, 2, "QueryFansRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryFansRsp, Builder> {
        public Integer theend;
        /**
         * Mutable from the start so that decode can add entries without calling the setter.
         */
        public List<UserInfo> users = QueryFansRsp.newMutableList();

        public Builder users(List list) {
            // Null elements are rejected here, and the list itself is stored by reference.
            QueryFansRsp.checkElementsNotNull(list);
            this.users = list;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        public QueryFansRsp build() {
            return new QueryFansRsp(this.users, this.theend, super.buildUnknownFields());
        }
    }

    static final class QueryFansRspAdapter extends ProtoAdapter {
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
            // Sizes every user under field 1 with one key per element. theend is counted only when
            // it is non-null, matching encode.
            int encodedSizeWithTag = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, queryFansRsp.users);
            int theendSize = 0;
            if (queryFansRsp.theend != null) {
                // INT32 is a varint. For example, theend 1 takes one value byte plus the one-byte
                // key for field 2, two bytes in all.
                theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, queryFansRsp.theend);
            }
            return (encodedSizeWithTag + theendSize) + queryFansRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryFansRsp queryFansRsp) throws IOException {
            if (queryFansRsp.users != null) {
                UserInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryFansRsp.users);
            }
            if (queryFansRsp.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryFansRsp.theend);
            }
            protoWriter.writeBytes(queryFansRsp.unknownFields());
        }

        public QueryFansRsp decode(ProtoReader protoReader) throws IOException {
            QueryFansRsp.Builder queryFansRspBuilder = new QueryFansRsp.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // Each field-1 occurrence adds one UserInfo, in wire order.
                        queryFansRspBuilder.users.add(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        // If field 2 appears more than once, the last value wins.
                        queryFansRspBuilder.theend(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Other field numbers are kept as raw unknown fields for re-encoding.
                        queryFansRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Pairs with beginMessage; the token restores the reader's limit for the enclosing
            // message.
            protoReader.endMessage(beginMessage);
            return queryFansRspBuilder.build();
        }

        public QueryFansRsp redact(QueryFansRsp queryFansRsp) {
            QueryFansRsp.Builder newBuilder = queryFansRsp.newBuilder();
            // Redacts every UserInfo in the copied list, leaves theend as it is, and then drops
            // unknown fields.
            QueryFansRsp.redactElements(newBuilder.users, UserInfo.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
