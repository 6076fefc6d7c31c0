/*
 * Defines an immutable protobuf message for a reply and the Wire adapter that serializes it. It
 * holds two nested UserInfo messages, a creation time, a repeated list of Content messages and an
 * optional Follower. Decoding appends each Content occurrence to the builder's list, sets the
 * other fields, and then calls build(), which goes through the constructor. Encoding, sizing and
 * redaction each pass nested fields to those types' own adapters, so all four adapter methods must
 * cover the same field numbers.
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

public final class Reply extends Message<Reply, Reply.Builder> {

    /**
     * Field numbers are 1 user, 2 ctime, 3 content (repeated), 4 related and 5 followinfo; any
     * other tag is kept as an unknown field.
     */
    public static final ProtoAdapter<Reply> ADAPTER = new ProtoAdapter<Reply>(FieldEncoding.LENGTH_DELIMITED, Reply.class) {
        @Override
        public Reply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.user(UserInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ctime(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag 3 occurrence adds one element, so three tag-3 records decode to a
                    // list of three Content values in wire order. This relies on the Builder
                    // constructor having created the list.
                    case 3: builder.content.add(Content.ADAPTER.decode(reader)); break;
                    case 4: builder.related(UserInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.followinfo(Follower.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Reply value) throws IOException {
            if (value.user != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
            if (value.ctime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ctime);
            // asRepeated() writes each list element as its own tag-3 record, so an empty list
            // produces no bytes.
            if (value.content != null) Content.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.content);
            if (value.related != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.related);
            if (value.followinfo != null) Follower.ADAPTER.encodeWithTag(writer, 5, value.followinfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Reply value) {
            // The repeated term counts a tag and a length prefix for every element and adds 0 for
            // an empty list; the other terms match encode().
            return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
                    + (value.ctime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ctime) : 0)
                    + Content.ADAPTER.asRepeated().encodedSizeWithTag(3, value.content)
                    + (value.related != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.related) : 0)
                    + (value.followinfo != null ? Follower.ADAPTER.encodedSizeWithTag(5, value.followinfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public Reply redact(Reply value) {
            Builder builder = value.newBuilder();
            if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
            // The content list and Content.ADAPTER go to redactElements so the list entries are
            // redacted through their own adapter. The single nested messages are redacted one by
            // one when present.
            Reply.redactElements(builder.content, Content.ADAPTER);
            if (builder.related != null) builder.related = UserInfo.ADAPTER.redact(builder.related);
            if (builder.followinfo != null) builder.followinfo = Follower.ADAPTER.redact(builder.followinfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Default for ctime. Decoding leaves ctime null when field 2 is absent instead of using this
     * value.
     */
    public static final Long DEFAULT_CTIME = 0L;
    private static final long serialVersionUID = 0L;
    public final UserInfo user;
    public final Long ctime;

    public final List<Content> content;
    public final UserInfo related;

    public final Follower followinfo;

    public Reply(UserInfo user, Long ctime, List<Content> content, UserInfo related, Follower followinfo) {
        this(user, ctime, content, related, followinfo, ByteString.EMPTY);
    }

    public Reply(UserInfo user, Long ctime, List<Content> content, UserInfo related, Follower followinfo, ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
        this.ctime = ctime;
        // Stores the result of immutableCopyOf, labelled "content", rather than the caller's list;
        // the other fields are assigned directly.
        this.content = immutableCopyOf("content", content);
        this.related = related;
        this.followinfo = followinfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = user;
        builder.ctime = ctime;
        // Unlike the other fields, content goes through copyOf before the builder holds it.
        builder.content = copyOf("content", content);
        builder.related = related;
        builder.followinfo = followinfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Reply)) return false;
        Reply o = (Reply) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(user, o.user)
                && equals(ctime, o.ctime)
                && equals(content, o.content)
                && equals(related, o.related)
                && equals(followinfo, o.followinfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        result = result * 37 + (user != null ? user.hashCode() : 0);
        result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
        // A null content list adds 1 here, not 0. The other fields fold in as result*37 + hash,
        // cached in the inherited field where 0 means not computed.
        result = result * 37 + (content != null ? content.hashCode() : 1);
        result = result * 37 + (related != null ? related.hashCode() : 0);
        result = result * 37 + (followinfo != null ? followinfo.hashCode() : 0);
        return hashCode = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user != null) builder.append(", user=").append(user);
        if (ctime != null) builder.append(", ctime=").append(ctime);
        if (content != null) builder.append(", content=").append(content);
        if (related != null) builder.append(", related=").append(related);
        if (followinfo != null) builder.append(", followinfo=").append(followinfo);
        // Drops the leading ", " of the first entry; content is printed with the list's own
        // toString.
        return builder.replace(0, 2, "Reply{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Reply, Builder> {
        public UserInfo user;
        public Long ctime;
        public List<Content> content;
        public UserInfo related;
        public Follower followinfo;

        public Builder() {
            // The list is created up front so decode() can append tag-3 elements without a null
            // check.
            content = Reply.newMutableList();
        }

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        /**
         * Runs checkElementsNotNull on the list and then stores that same list object. Later add()
         * calls on the builder therefore go into the caller's list.
         */
        public Builder content(List<Content> content) {
            Reply.checkElementsNotNull(content);
            this.content = content;
            return this;
        }

        public Builder related(UserInfo related) {
            this.related = related;
            return this;
        }

        public Builder followinfo(Follower followinfo) {
            this.followinfo = followinfo;
            return this;
        }

        @Override
        public Reply build() {
            // Passes the current content list and the decoded unknown fields to the six-argument
            // constructor.
            return new Reply(user,
                    ctime,
                    content,
                    related,
                    followinfo,
                    buildUnknownFields());
        }
    }
}
