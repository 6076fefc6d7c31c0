/*
 * Defines the protobuf message that carries an optional Order and a list of UserInfo entries,
 * along with the Wire ProtoAdapter that converts it to and from bytes. Encoding writes field 1
 * (order) and then one field 2 for each user. It then appends any unknown fields kept from an
 * earlier decode, so they survive a round trip. Decoding fills a Builder tag by tag and calls
 * build, which goes through the three-argument constructor; newBuilder goes the other way for
 * edits. The adapter's redact returns a copy whose nested messages are redacted and whose unknown
 * fields are dropped.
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

public final class QueryUserFollowInfoReq extends Message {
    public static final ProtoAdapter<QueryUserFollowInfoReq> ADAPTER;

    private static final long serialVersionUID = 0L;
    public final Order order;
    public final List<UserInfo> users;

    static {
        ADAPTER = new ProtoAdapter<QueryUserFollowInfoReq>(FieldEncoding.LENGTH_DELIMITED, QueryUserFollowInfoReq.class) {
            public int encodedSize(QueryUserFollowInfoReq value) {
                // The size is the tagged order field if present, plus every tagged user element,
                // plus the raw unknown-field bytes. It must match what encode writes, so a change
                // to one side needs the same change to the other.
                return ((value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.users)) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, QueryUserFollowInfoReq value) throws IOException {
                if (value.order != null) {
                    Order.ADAPTER.encodeWithTag(writer, 1, value.order);
                }
                if (value.users != null) {
                    UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.users);
                }
                writer.writeBytes(value.unknownFields());
            }

            public QueryUserFollowInfoReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage marks this message's bounds. nextTag returns -1 at
                // its end, and endMessage must get the same token once the loop exits.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, the setter overwrites the earlier
                            // value, so the last order read wins.
                            builder.order(Order.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // Each tag-2 occurrence appends one element, so input order and
                            // duplicates are both kept.
                            builder.users.add(UserInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with their own field encoding and stored
                            // raw, so encode can write them back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            public QueryUserFollowInfoReq redact(QueryUserFollowInfoReq value) {
                Builder builder = value.newBuilder();
                if (builder.order != null) {
                    builder.order = Order.ADAPTER.redact(builder.order);
                }
                QueryUserFollowInfoReq.redactElements(builder.users, UserInfo.ADAPTER);
                // Unknown fields are cleared as well, so the redacted copy holds only the known
                // fields in their redacted form.
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }

    public QueryUserFollowInfoReq(Order order, List<UserInfo> users) {
        this(order, users, ByteString.EMPTY);
    }

    public QueryUserFollowInfoReq(Order order, List<UserInfo> list, ByteString byteString) {
        super(byteString);
        this.order = order;
        this.users = immutableCopyOf("users", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.users = copyOf("users", this.users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryUserFollowInfoReq)) {
            return false;
        }
        QueryUserFollowInfoReq o = (QueryUserFollowInfoReq) other;
        if (unknownFields().equals(o.unknownFields()) && equals(this.order, o.order) && equals(this.users, o.users)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a result of exactly 0 is recomputed on every call. Example: with order hash 5,
        // unknown-field hash U and users hash L, the result is (5 + 37U) * 37 + L.
        int result = ((((this.order != null ? this.order.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.users != null ? this.users.hashCode() : 1));
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.order != null) {
            sb.append(", order=").append(this.order);
        }
        if (this.users != null) {
            sb.append(", users=").append(this.users);
        }
        // Each present field was appended with a leading ", ". Replacing the first two characters
        // swaps that separator for the class prefix, giving QueryUserFollowInfoReq{order=...,
        // users=...}.
        return sb.replace(0, 2, "QueryUserFollowInfoReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public Order order;
        public List<UserInfo> users = QueryUserFollowInfoReq.newMutableList();

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder users(List<UserInfo> users) {
            // Rejects a list that contains null elements before storing it.
            QueryUserFollowInfoReq.checkElementsNotNull(users);
            this.users = users;
            return this;
        }

        public QueryUserFollowInfoReq build() {
            return new QueryUserFollowInfoReq(this.order, this.users, buildUnknownFields());
        }
    }
}
