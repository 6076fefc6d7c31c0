/*
 * Holds an immutable response with two optional fields: a nested Follower under tag 1 and an
 * integer match under tag 2. GetMyFollowInfoRspAdapter handles its wire format. The adapter's
 * decode fills a Builder and calls build, while newBuilder turns an existing response back into a
 * Builder. Fields not present stay null. Bytes for tags the adapter does not know are kept in
 * unknownFields and take part in equals, hashCode and re-encoding.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetMyFollowInfoRsp extends Message<GetMyFollowInfoRsp, GetMyFollowInfoRsp.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Single codec instance shared by every use of this type, declared length-delimited as nested
     * messages are.
     */
    public static final ProtoAdapter<GetMyFollowInfoRsp> ADAPTER = new GetMyFollowInfoRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetMyFollowInfoRsp.class);

    public static final Integer DEFAULT_MATCH = Integer.valueOf(0);

    public final Follower myfollowinfo;

    public final Integer match;

    public GetMyFollowInfoRsp(Follower myfollowinfo, Integer match) {
        // Direct construction carries no unknown fields, hence the empty ByteString.
        this(myfollowinfo, match, ByteString.EMPTY);
    }

    public GetMyFollowInfoRsp(Follower myfollowinfo, Integer match, ByteString unknownFields) {
        super(unknownFields);
        this.myfollowinfo = myfollowinfo;
        this.match = match;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.myfollowinfo = this.myfollowinfo;
        builder.match = this.match;
        // Carrying unknown bytes over keeps them in any message rebuilt from this builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetMyFollowInfoRsp)) return false;
        GetMyFollowInfoRsp o = (GetMyFollowInfoRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(myfollowinfo, o.myfollowinfo)
                && equals(match, o.match);
    }

    public int hashCode() {
        // The hash is cached in the inherited field and only computed while that field is 0; each
        // step multiplies by 37 and adds the next field's hash, or 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (myfollowinfo != null ? myfollowinfo.hashCode() : 0);
            result = result * 37 + (match != null ? match.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (myfollowinfo != null) builder.append(", myfollowinfo=").append(myfollowinfo);
        if (match != null) builder.append(", match=").append(match);
        // The first ", " separator is swapped for the type name, so a response with only match 1
        // prints "GetMyFollowInfoRsp{match=1}" and an empty one prints "GetMyFollowInfoRsp{}".
        return builder.replace(0, 2, "GetMyFollowInfoRsp{").append('}').toString();
    }

    /**
     * Mutable counterpart used while decoding or editing; build copies the fields as they are,
     * without checks.
     */
    public static final class Builder extends Message.Builder<GetMyFollowInfoRsp, Builder> {
        public Integer match;
        public Follower myfollowinfo;

        public Builder myfollowinfo(Follower myfollowinfo) {
            this.myfollowinfo = myfollowinfo;
            return this;
        }

        public Builder match(Integer match) {
            this.match = match;
            return this;
        }

        public GetMyFollowInfoRsp build() {
            return new GetMyFollowInfoRsp(this.myfollowinfo, this.match, buildUnknownFields());
        }
    }
}
