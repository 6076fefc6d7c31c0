/*
 * Immutable Wire protobuf response carrying a Follower and an integer dup, with unread wire fields
 * kept as raw bytes. It is built through the constructors or its Builder and converted by the
 * separate FollowRspAdapter. That adapter uses field numbers 2 and 4, so fields 1 and 3 arriving
 * on the wire end up among the unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class FollowRsp
        extends Message<FollowRsp, FollowRsp.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<FollowRsp> ADAPTER = new FollowRspAdapter(FieldEncoding.LENGTH_DELIMITED, FollowRsp.class);
    public static final Integer DEFAULT_DUP = Integer.valueOf(0);
    public final Follower myfollowinfo;
    public final Integer dup;

    public FollowRsp(Follower myfollowinfo, Integer dup) {
        this(myfollowinfo, dup, ByteString.EMPTY);
    }

    public FollowRsp(Follower myfollowinfo, Integer dup, ByteString unknownFields) {
        super(unknownFields);
        this.myfollowinfo = myfollowinfo;
        this.dup = dup;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.myfollowinfo = this.myfollowinfo;
        builder.dup = this.dup;
        // Passing the unknown fields on means a copy rebuilt from this Builder still encodes the
        // fields this class does not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowRsp)) {
            return false;
        }
        FollowRsp o = (FollowRsp) other;
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.myfollowinfo, o.myfollowinfo)) &&
                (equals(this.dup, o.dup));
    }


    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not computed, so a true
        // hash of 0 is recomputed on every call. With unknown-field hash 1, follower hash 2 and
        // dup hash 3, the result is (1*37+2)*37+3 = 1446.
        int result = this.hashCode;
        if (result == 0) {
            int hash = unknownFields().hashCode() * 37;
            int fieldHash = this.myfollowinfo == null ? 0 : this.myfollowinfo.hashCode();
            hash = (hash + fieldHash) * 37;
            fieldHash = this.dup == null ? 0 : this.dup.hashCode();
            this.hashCode = (hash + fieldHash);
            result = this.hashCode;
        }
        return result;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.myfollowinfo != null) {
            builder.append(", myfollowinfo=").append(this.myfollowinfo);
        }
        if (this.dup != null) {
            builder.append(", dup=").append(this.dup);
        }
        // Each present field starts with ", ", which the replace turns into "FollowRsp{". With
        // only dup set to 1 the text is "FollowRsp{dup=1}", and with nothing set it is
        // "FollowRsp{}".
        return builder.replace(0, 2, "FollowRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowRsp, Builder> {
        public Follower myfollowinfo;
        public Integer dup;

        public Builder myfollowinfo(Follower myfollowinfo) {
            this.myfollowinfo = myfollowinfo;
            return this;
        }

        public Builder dup(Integer dup) {
            this.dup = dup;
            return this;
        }


        @Override
        public FollowRsp build() {
            // Unset fields stay null rather than taking a default value, and the adapter leaves
            // null fields off the wire.
            return new FollowRsp(this.myfollowinfo, this.dup, buildUnknownFields());
        }
    }
}
