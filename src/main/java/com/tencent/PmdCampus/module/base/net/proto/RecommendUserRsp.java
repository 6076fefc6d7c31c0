/*
 * Protobuf response message that carries a repeated list of UserInfo entries plus unknown bytes,
 * with its codec as a nested adapter class. The constructor stores the list returned by
 * immutableCopyOf, newBuilder() hands out a separate copyOf list for editing, and the Builder
 * starts with a mutable list that decoding appends to. Equality and hashing cover both the list
 * and the unknown bytes, and the hash is cached after its first non-zero result. On the wire each
 * user is its own tag-1 entry.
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

public final class RecommendUserRsp extends Message<RecommendUserRsp, RecommendUserRsp.Builder> {
    public static final ProtoAdapter<RecommendUserRsp> ADAPTER = new RecommendUserRspAdapter(FieldEncoding.LENGTH_DELIMITED, RecommendUserRsp.class);
    private static final long serialVersionUID = 0L;

    public final List<UserInfo> users;

    public RecommendUserRsp(List<UserInfo> users) {
        this(users, ByteString.EMPTY);
    }

    public RecommendUserRsp(List<UserInfo> users, ByteString unknownFields) {
        super(unknownFields);
        // The field holds the list returned by immutableCopyOf, not the argument itself.
        this.users = immutableCopyOf("users", users);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A fresh list, so edits or redaction done through the builder leave this message's list
        // as it is.
        builder.users = copyOf("users", this.users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RecommendUserRsp)) {
            return false;
        }
        RecommendUserRsp o = (RecommendUserRsp) other;
        // Lists compare element by element in order, so the same users in a different order are
        // not equal.
        if (!(equals(unknownFields(), o.unknownFields()) && equals(this.users, o.users))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int unknownHash = unknownFields().hashCode() * 37;
        if (this.users != null) {
            hashCode = this.users.hashCode();
        } else {
            hashCode = 1;
        }
        // The result is u*37 + listHash; for example u=2 and a list hash of 5 give 74+5 = 79.
        result = hashCode + unknownHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.users != null) {
            builder.append(", users=").append(this.users);
        }
        return builder.replace(0, 2, "RecommendUserRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecommendUserRsp, Builder> {
        /**
         * Starts as an empty mutable list so that decode can append to it directly.
         */
        public List<UserInfo> users = RecommendUserRsp.newMutableList();

        public Builder users(List<UserInfo> users) {
            RecommendUserRsp.checkElementsNotNull(users);
            // The given list itself is stored, not a copy, so changes made to it before build()
            // show up in the result.
            this.users = users;
            return this;
        }

        public RecommendUserRsp build() {
            return new RecommendUserRsp(this.users, buildUnknownFields());
        }
    }

    static final class RecommendUserRspAdapter extends ProtoAdapter {
        RecommendUserRspAdapter(FieldEncoding fieldEncoding, Class type) {
            super(fieldEncoding, type);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            encode(writer, (RecommendUserRsp) value);
        }

        public int encodedSize(Object value) {
            return encodedSize((RecommendUserRsp) value);
        }

        public Object redact(Object value) {
            return redact((RecommendUserRsp) value);
        }

        public int encodedSize(RecommendUserRsp value) {
            // Each element is sized as its own tag-1 field, and the unknown bytes add their raw
            // length.
            return UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RecommendUserRsp value) throws IOException {
            if (value.users != null) {
                // Writes one tag-1 field per user, in list order.
                UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
            }
            writer.writeBytes(value.unknownFields());
        }

        public RecommendUserRsp decode(ProtoReader reader) throws IOException {
            RecommendUserRsp.Builder builder = new RecommendUserRsp.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 occurrence appends one user, so the list is rebuilt in the
                        // order the entries appear in the bytes.
                        builder.users.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are kept raw so they are written back on re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public RecommendUserRsp redact(RecommendUserRsp value) {
            RecommendUserRsp.Builder builder = value.newBuilder();
            // Redacts each user inside the builder's own list copy, then drops the unknown bytes.
            RecommendUserRsp.redactElements(builder.users, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
