/*
 * Immutable Wire protobuf request holding only a list of UserInfo entries, sent as repeated field
 * 1, with its adapter nested as a static class. The message keeps an unmodifiable copy of the
 * list. newBuilder and the Builder constructor both supply mutable lists, so decode can append and
 * redact can rewrite entries in place. Fields with other tags are kept as raw bytes and written
 * back after the users.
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

public final class FollowUserReq
        extends Message<FollowUserReq, FollowUserReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<FollowUserReq> ADAPTER = new FollowUserReqAdapter(FieldEncoding.LENGTH_DELIMITED, FollowUserReq.class);
    public final List<UserInfo> users;

    public FollowUserReq(List<UserInfo> users) {
        this(users, ByteString.EMPTY);
    }

    public FollowUserReq(List<UserInfo> users, ByteString unknownFields) {
        super(unknownFields);
        // The copy isolates this message from later changes to the caller's list or to a Builder's
        // list.
        this.users = immutableCopyOf("users", users);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy is needed because redact rewrites the Builder's list in place, and that
        // must not touch this message.
        builder.users = copyOf("users", this.users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowUserReq)) {
            return false;
        }
        FollowUserReq o = (FollowUserReq) other;
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.users, o.users));
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hash = unknownFields().hashCode() * 37;
            // A null list counts as 1. Otherwise the hash is the unknown-field hash times 37 plus
            // the list hash, e.g. 2*37+5 = 79, cached with 0 meaning not yet computed.
            int fieldHash = this.users == null ? 1 : this.users.hashCode();
            this.hashCode = (hash + fieldHash);
            result = this.hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.users != null) {
            builder.append(", users=").append(this.users);
        }
        // The leading ", " is replaced by the opening text, so a list of one user prints as
        // "FollowUserReq{users=[...]}". If users were null, nothing is appended and the result is
        // "FollowUserReq{}".
        return builder.replace(0, 2, "FollowUserReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowUserReq, Builder> {
        public List<UserInfo> users;

        public Builder() {
            // The list starts empty and mutable, so decode can add each field 1 entry directly.
            this.users = FollowUserReq.newMutableList();
        }

        public Builder users(List<UserInfo> users) {
            // Null elements are rejected, but the list is stored by reference until build makes
            // its own copy.
            FollowUserReq.checkElementsNotNull(users);
            this.users = users;
            return this;
        }


        @Override
        public FollowUserReq build() {
            return new FollowUserReq(this.users, buildUnknownFields());
        }
    }

    static final class FollowUserReqAdapter
            extends ProtoAdapter<FollowUserReq> {
        FollowUserReqAdapter(FieldEncoding fieldEncoding, Class<FollowUserReq> type) {
            super(fieldEncoding, type);
        }

        @Override
        public void encode(ProtoWriter writer, FollowUserReq value)
                throws IOException {
            if (value.users != null) {
                // Each user becomes its own tag-1 record, one per list element, in list order.
                UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(FollowUserReq value) {
            // The repeated adapter sums each element's tagged size, so an empty list adds 0 and
            // the size is just the unknown-field bytes.
            return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users) + value
                    .unknownFields().size();
        }

        @Override
        public FollowUserReq decode(ProtoReader reader)
                throws IOException {
            FollowUserReq.Builder builder = new FollowUserReq.Builder();
            long token = reader.beginMessage();
            int nextTag;
            while ((nextTag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding;
                switch (nextTag) {
                    case 1:
                        // Each field 1 entry appends one user, so the decoded list keeps wire
                        // order and accepts any number of entries.
                        builder.users.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognized tags are read raw in their peeked encoding and kept, so
                        // re-encoding writes them back.
                        builder.addUnknownField(nextTag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FollowUserReq redact(FollowUserReq value) {
            FollowUserReq.Builder builder = value.newBuilder();
            // Each user in the Builder's mutable copy is replaced by its redacted form, and
            // unknown fields are then dropped.
            FollowUserReq.redactElements(builder.users, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
