/*
 * Defines a response message with a repeated list of UserInfo (field 1) and an optional 64-bit
 * nowtime (field 2), plus the Wire ProtoAdapter that encodes and decodes it. Decoding starts from
 * a Builder with an empty mutable users list, appends one UserInfo per tag-1 record, sets nowtime
 * from tag 2, and calls build(). newBuilder carries the fields and unknown bytes back into a
 * Builder for editing. Unknown tags are kept as raw bytes, written after the known fields, and
 * counted in equals and hashCode.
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

public final class QueryNewFriendRsp extends Message {
    public static final ProtoAdapter<QueryNewFriendRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryNewFriendRsp.class) {
        public int encodedSize(QueryNewFriendRsp rsp) {
            // The users part sums each UserInfo's key, length prefix and body. nowtime adds its
            // key plus a varint of up to ten bytes, and a negative value always takes ten.
            int usersSize = UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.users);
            int nowtimeSize;
            if(rsp.nowtime != null) {
                nowtimeSize = ProtoAdapter.INT64.encodedSizeWithTag(2, rsp.nowtime);
            } else {
                nowtimeSize = 0;
            }

            return usersSize + nowtimeSize + rsp.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryNewFriendRsp rsp) throws IOException {
            if(rsp.users != null) {
                UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.users);
            }

            if(rsp.nowtime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, rsp.nowtime);
            }

            writer.writeBytes(rsp.unknownFields());
        }

        public QueryNewFriendRsp decode(ProtoReader reader) throws IOException {
            QueryNewFriendRsp.Builder builder = new QueryNewFriendRsp.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // One UserInfo is appended per tag-1 record, in wire order.
                    builder.users.add(UserInfo.ADAPTER.decode(reader));
                    break;
                case 2:
                    // A second tag 2 replaces the first nowtime.
                    builder.nowtime(ProtoAdapter.INT64.decode(reader));
                    break;
                default:
                    // Unrecognised tags are kept raw under their tag and encoding for re-encoding.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public QueryNewFriendRsp redact(QueryNewFriendRsp rsp) {
            QueryNewFriendRsp.Builder builder = rsp.newBuilder();
            // Redacts each UserInfo and drops unknown fields; nowtime is kept.
            redactElements(builder.users, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        public int encodedSize(Object value) {
            return this.encodedSize((QueryNewFriendRsp)value);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            this.encode(writer, (QueryNewFriendRsp)value);
        }

        public Object redact(Object value) {
            return this.redact((QueryNewFriendRsp)value);
        }
    };
    private static final long serialVersionUID = 0L;
    /**
     * decode leaves nowtime null when tag 2 is absent; the code here never fills in this value.
     */
    public static final Long DEFAULT_NOWTIME = Long.valueOf(0L);
    public final Long nowtime;
    public final List<UserInfo> users;

    public QueryNewFriendRsp(List<UserInfo> users, Long nowtime) {
        this(users, nowtime, ByteString.EMPTY);
    }

    public QueryNewFriendRsp(List<UserInfo> users, Long nowtime, ByteString unknownFields) {
        super(unknownFields);
        this.users = immutableCopyOf("users", users);
        this.nowtime = nowtime;
    }

    public QueryNewFriendRsp.Builder newBuilder() {
        QueryNewFriendRsp.Builder builder = new QueryNewFriendRsp.Builder();
        builder.users = copyOf("users", this.users);
        builder.nowtime = this.nowtime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        label34: {
            if(other != this) {
                if(other instanceof QueryNewFriendRsp) {
                    QueryNewFriendRsp rsp = (QueryNewFriendRsp)other;
                    if(this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.users, rsp.users) && this.equals(this.nowtime, rsp.nowtime)) {
                        break label34;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Computed once and cached, unless it comes out 0. A null users list hashes as 1 and a
        // null nowtime as 0. For unknown hash u, list hash a and nowtime n, the value is (37*u +
        // a)*37 + n.hashCode() in wrapping int arithmetic.
        if(result == 0) {
            int base = 37 * this.unknownFields().hashCode();
            int fieldHash;
            if(this.users != null) {
                fieldHash = this.users.hashCode();
            } else {
                fieldHash = 1;
            }

            result = base + fieldHash;
            int scaled = result * 37;
            if(this.nowtime != null) {
                fieldHash = this.nowtime.hashCode();
            } else {
                fieldHash = 0;
            }

            fieldHash += scaled;
            this.hashCode = fieldHash;
            result = fieldHash;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.users != null) {
            builder.append(", users=").append(this.users);
        }

        if(this.nowtime != null) {
            builder.append(", nowtime=").append(this.nowtime);
        }

        // The leading ", " of the first part gives way to the class name; with both fields null
        // the result is QueryNewFriendRsp{}.
        return builder.replace(0, 2, "QueryNewFriendRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Long nowtime;
        public List<UserInfo> users;

        public Builder() {
            // The list starts empty and mutable so that decode can append users one record at a
            // time.
            this.users = QueryNewFriendRsp.newMutableList();
        }

        /**
         * checkElementsNotNull runs first. The builder then keeps the caller's own list, so later
         * changes to it before build() are picked up.
         */
        public QueryNewFriendRsp.Builder users(List<UserInfo> users) {
            checkElementsNotNull(users);
            this.users = users;
            return this;
        }

        public QueryNewFriendRsp.Builder nowtime(Long nowtime) {
            this.nowtime = nowtime;
            return this;
        }

        /**
         * Passes users, nowtime and the collected unknown fields to the three-argument
         * constructor.
         */
        public QueryNewFriendRsp build() {
            return new QueryNewFriendRsp(this.users, this.nowtime, this.buildUnknownFields());
        }
    }
}
