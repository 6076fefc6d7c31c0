/*
 * Holds a response with a repeated list of UserInfo entries under tag 1 and an optional int32
 * theend under tag 2, converted to and from protobuf bytes by the Wire-based ADAPTER. decode
 * collects entries into a Builder and then calls build, while encode and encodedSize visit the
 * same tags in the same order and then add the preserved unknown-field bytes. The message is
 * immutable, so newBuilder exposes its values for editing and Builder.build makes a new instance
 * through the constructor. equals and hashCode include the unknown-field bytes, while redact drops
 * them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryFriendInAppRsp extends Message {

    /**
     * The Object overrides only cast and forward to the typed overloads, so an argument of another
     * class fails with ClassCastException.
     */
    public static final ProtoAdapter<QueryFriendInAppRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFriendInAppRsp.class) {
        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryFriendInAppRsp) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryFriendInAppRsp) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryFriendInAppRsp) obj);
        }

        public int encodedSize(QueryFriendInAppRsp queryFriendInAppRsp) {
            // The repeated adapter sizes every entry with its own tag-1 header, and this total has
            // to agree with what encode writes for the same fields.
            int encodedSizeWithTag = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, queryFriendInAppRsp.users);
            int encodedSizeWithTag2 = queryFriendInAppRsp.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, queryFriendInAppRsp.theend) : 0;
            return (encodedSizeWithTag2 + encodedSizeWithTag) + queryFriendInAppRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryFriendInAppRsp queryFriendInAppRsp) throws IOException {
            if (queryFriendInAppRsp.users != null) {
                UserInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryFriendInAppRsp.users);
            }
            // theend is written whenever it is non-null, including 0, since DEFAULT_THEEND is
            // never checked here.
            if (queryFriendInAppRsp.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryFriendInAppRsp.theend);
            }
            protoWriter.writeBytes(queryFriendInAppRsp.unknownFields());
        }

        @Override
        public QueryFriendInAppRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each tag-1 field adds one UserInfo in arrival order, so three users come
                    // back as a three-element list.
                    builder.users.add(UserInfo.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    // Unrecognised tags are kept as unknown fields
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The raw value is kept so that encode's writeBytes puts it back out, so
                    // fields this class does not model survive a round trip.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Tag 2 overwrites on each occurrence, so the last theend read is the one
                    // kept.
                    builder.theend(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        public QueryFriendInAppRsp redact(QueryFriendInAppRsp queryFriendInAppRsp) {
            Builder newBuilder = queryFriendInAppRsp.newBuilder();
            // Each user in the builder's list is redacted in place and theend is kept; unknown
            // fields are then cleared.
            QueryFriendInAppRsp.redactElements(newBuilder.users, UserInfo.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_THEEND = 0;
    public final List<UserInfo> users;
    public final Integer theend;

    public QueryFriendInAppRsp(List list, Integer theend) {
        this(list, theend, ByteString.EMPTY);
    }

    public QueryFriendInAppRsp(List list, Integer theend, ByteString byteString) {
        super(byteString);
        this.users = immutableCopyOf("users", list);
        this.theend = theend;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFriendInAppRsp)) {
            return false;
        }
        QueryFriendInAppRsp queryFriendInAppRsp = (QueryFriendInAppRsp) obj;
        // The unknown-field bytes are compared too, so equal users and theend with different
        // unknown bytes still give false.
        return equals(unknownFields(), queryFriendInAppRsp.unknownFields()) && equals(this.users, queryFriendInAppRsp.users) && equals(this.theend, queryFriendInAppRsp.theend);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed, so a
        // genuine hash of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownHash = unknownFields().hashCode() * 37;
        List list = this.users;
        // A null list would hash as 1 here; with unknown hash U, list hash L and theend 7, the
        // result is (U*37 + L)*37 + 7.
        int hashCode = (unknownHash + (list != null ? list.hashCode() : 1)) * 37;
        Integer num = this.theend;
        int hashCode2 = hashCode + (num != null ? num.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.users != null) {
            sb.append(", users=");
            sb.append(this.users);
        }
        if (this.theend != null) {
            sb.append(", theend=");
            sb.append(this.theend);
        }
        // Each appended part begins with ", ", which the replace turns into the prefix; with no
        // field set, the empty builder gives QueryFriendInAppRsp{}.
        StringBuilder replace = sb.replace(0, 2, "QueryFriendInAppRsp{");
        replace.append('}');
        return replace.toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.users = copyOf("users", this.users);
        builder.theend = this.theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder {
        public Integer theend;
        /**
         * The list starts empty and mutable, so decode can add users directly.
         */
        public List<UserInfo> users = QueryFriendInAppRsp.newMutableList();

        /**
         * This checks the elements, then stores the given list reference as it is.
         */
        public Builder users(List list) {
            QueryFriendInAppRsp.checkElementsNotNull(list);
            this.users = list;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        @Override
        public QueryFriendInAppRsp build() {
            return new QueryFriendInAppRsp(this.users, this.theend, buildUnknownFields());
        }
    }
}
