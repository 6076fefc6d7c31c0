package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Request with an optional Order at tag 1, a repeated Content list named info at tag 2, and an
 * int64 ptime at tag 3.
 */
public final class FollowReq
        extends Message {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter ADAPTER = new FollowReqAdapter(FieldEncoding.LENGTH_DELIMITED, FollowReq.class);
    /**
     * The constructors do not apply this default. A null ptime stays null and is left out of the
     * encoding.
     */
    public static final Long DEFAULT_PTIME = Long.valueOf(0L);
    public final Order order;
    public final List<Content> info;
    public final Long ptime;

    public FollowReq(Order order, List<Content> info, Long ptime) {
        this(order, info, ptime, ByteString.EMPTY);
    }

    public FollowReq(Order order, List<Content> info, Long ptime, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        // Only info goes through immutableCopyOf; order and ptime are stored as given.
        this.info = immutableCopyOf("info", info);
        this.ptime = ptime;
    }

    @Override
    public FollowReq$Builder newBuilder() {
        FollowReq$Builder builder = new FollowReq$Builder();
        builder.order = this.order;
        builder.info = copyOf("info", this.info);
        builder.ptime = this.ptime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowReq)) {
            return false;
        }
        FollowReq o = (FollowReq) other;
        // Unknown fields count toward equality, as do all three declared fields.
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.order, o.order)) &&
                (equals(this.info, o.info)) && (equals(this.ptime, o.ptime));
    }


    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int i = unknownFields().hashCode() * 37;
            int j = this.order == null ? 0 : this.order.hashCode();
            i = (i + j) * 37;
            // A null list hashes as 1, not 0, the same as the list in FollowUserReq. The formula
            // is ((unknown*37 + order)*37 + info)*37 + ptime.
            j = this.info == null ? 1 : this.info.hashCode();
            i = (i + j) * 37;
            j = this.ptime == null ? 0 : this.ptime.hashCode();
            this.hashCode = (i + j);
            result = this.hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        if (this.info != null) {
            builder.append(", info=").append(this.info);
        }
        if (this.ptime != null) {
            builder.append(", ptime=").append(this.ptime);
        }
        // The leading ", " is swapped for the header. With only ptime 5 set and info empty, the
        // result is "FollowReq{info=[], ptime=5}".
        return builder.replace(0, 2, "FollowReq{").append('}').toString();
    }
}
