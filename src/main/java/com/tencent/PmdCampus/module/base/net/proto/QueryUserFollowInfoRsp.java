/*
 * Defines the response message that holds a repeated list of Follower entries as field 1, with its
 * Wire ProtoAdapter for protobuf encoding, decoding and redaction. Decoded followers collect in
 * the Builder's mutable list, which becomes the message's list at build. Tags other than 1 are
 * kept as unknown fields and written back after the followers on encode. equals, hashCode and
 * toString cover both the follower list and the unknown fields.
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

public final class QueryUserFollowInfoRsp extends Message {
    public static final ProtoAdapter<QueryUserFollowInfoRsp> ADAPTER;

    private static final long serialVersionUID = 0;
    public final List<Follower> followers;

    static {
        ADAPTER = new ProtoAdapter<QueryUserFollowInfoRsp>(FieldEncoding.LENGTH_DELIMITED, QueryUserFollowInfoRsp.class) {
            public int encodedSize(QueryUserFollowInfoRsp value) {
                // No presence check is needed here: an empty list contributes nothing, so an empty
                // response encodes only its unknown-field bytes.
                return Follower.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followers) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, QueryUserFollowInfoRsp value) throws IOException {
                if (value.followers != null) {
                    Follower.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followers);
                }
                writer.writeBytes(value.unknownFields());
            }

            public QueryUserFollowInfoRsp decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    } else if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-1 record appends one follower. A response with three such
                        // records yields a three-element list in wire order.
                        builder.followers.add(Follower.ADAPTER.decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            public QueryUserFollowInfoRsp redact(QueryUserFollowInfoRsp value) {
                Builder builder = value.newBuilder();
                // Each follower in the builder's list is replaced by its redacted copy before the
                // unknown fields are cleared.
                QueryUserFollowInfoRsp.redactElements(builder.followers, Follower.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }

    public QueryUserFollowInfoRsp(List<Follower> followers) {
        this(followers, ByteString.EMPTY);
    }

    public QueryUserFollowInfoRsp(List<Follower> list, ByteString byteString) {
        super(byteString);
        this.followers = immutableCopyOf("followers", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.followers = copyOf("followers", this.followers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryUserFollowInfoRsp)) {
            return false;
        }
        QueryUserFollowInfoRsp o = (QueryUserFollowInfoRsp) other;
        if (unknownFields().equals(o.unknownFields()) && equals(this.followers, o.followers)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The result is computed once and cached. With unknown-field hash U and follower-list hash
        // L, it is 37U + L. A null list contributes 1, which is the same value as the hash of an
        // empty java.util.List.
        int result = (unknownFields().hashCode() * 37) + (this.followers != null ? this.followers.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.followers != null) {
            builder.append(", followers=").append(this.followers);
        }
        // The first two characters, the ", " before followers, become the class prefix. If no
        // field was appended, the prefix is simply inserted, giving QueryUserFollowInfoRsp{}.
        return builder.replace(0, 2, "QueryUserFollowInfoRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public List<Follower> followers = QueryUserFollowInfoRsp.newMutableList();

        public Builder followers(List<Follower> followers) {
            // Null elements are rejected here, so build never receives them through this setter.
            QueryUserFollowInfoRsp.checkElementsNotNull(followers);
            this.followers = followers;
            return this;
        }

        public QueryUserFollowInfoRsp build() {
            return new QueryUserFollowInfoRsp(this.followers, buildUnknownFields());
        }
    }
}
