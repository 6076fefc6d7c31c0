package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable response message. Each field maps to a wire tag in GetOrderRspAdapter: order 1, replys
 * 2, theend 3, followers 4, myfollowinfo 5, label 6.
 */
public final class GetOrderRsp extends Message {
    public static final ProtoAdapter ADAPTER;
    public static final Integer DEFAULT_THEEND;
    public static final String DEFAULT_LABEL = "";
    private static final long serialVersionUID = 0L;
    public final List followers;
    public final Follower myfollowinfo;
    public final List replys;
    public final Integer theend;
    public final String label;
    public final Order order;

    static {
        ADAPTER = new GetOrderRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetOrderRsp.class);
        DEFAULT_THEEND = 0;
    }

    public GetOrderRsp(Order order, List replys, Integer theend, List followers, Follower myfollowinfo, String label) {
        this(order, replys, theend, followers, myfollowinfo, label, ByteString.EMPTY);
    }

    /**
     * Unknown fields from decoding are passed up, so re-encoding keeps tags this class does not
     * know.
     */
    public GetOrderRsp(Order order, List replys, Integer theend, List followers, Follower myfollowinfo, String label, ByteString value) {
        super(value);
        this.order = order;
        // The lists are held as unmodifiable copies, so later changes to the caller's list do not
        // alter this message.
        this.replys = immutableCopyOf("replys", replys);
        this.theend = theend;
        this.followers = immutableCopyOf("followers", followers);
        this.myfollowinfo = myfollowinfo;
        this.label = label;
    }

    public GetOrderRsp$Builder newBuilder() {
        GetOrderRsp$Builder builder = new GetOrderRsp$Builder();
        builder.order = this.order;
        // The builder gets mutable copies, so edits made through it leave this message unchanged.
        builder.replys = copyOf("replys", this.replys);
        builder.theend = this.theend;
        builder.followers = copyOf("followers", this.followers);
        builder.myfollowinfo = this.myfollowinfo;
        builder.label = this.label;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof GetOrderRsp)) {
            result = false;
        } else {
            GetOrderRsp o = (GetOrderRsp) other;
            // Unknown fields take part in equality, so messages with equal known fields but
            // different extra tags are not equal.
            result = equals(this.unknownFields(), o.unknownFields()) && equals(this.order, o.order) && equals(this.replys, o.replys) && equals(this.theend, o.theend) && equals(this.followers, o.followers) && equals(this.myfollowinfo, o.myfollowinfo) && equals(this.label, o.label);
        }

        return result;
    }

    public int hashCode() {
        // A cached 0 means the hash has not been computed yet. A message whose real hash is 0
        // recomputes it on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = this.unknownFields().hashCode() * 37;
            int fieldHash;
            if (this.order != null) {
                fieldHash = this.order.hashCode();
            } else {
                fieldHash = 0;
            }

            // Each step multiplies by 37 before adding the next field. A null list counts as 1,
            // and a null scalar or message counts as 0.
            result = (result + fieldHash) * 37;
            if (this.replys != null) {
                fieldHash = this.replys.hashCode();
            } else {
                fieldHash = 1;
            }

            result = (result + fieldHash) * 37;
            if (this.theend != null) {
                fieldHash = this.theend.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if (this.followers != null) {
                fieldHash = this.followers.hashCode();
            } else {
                fieldHash = 1;
            }

            result = (result + fieldHash) * 37;
            if (this.myfollowinfo != null) {
                fieldHash = this.myfollowinfo.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if (this.label != null) {
                fieldHash = this.label.hashCode();
            } else {
                fieldHash = 0;
            }

            this.hashCode = hashCode = result + fieldHash;
        }

        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }

        if (this.replys != null) {
            builder.append(", replys=").append(this.replys);
        }

        if (this.theend != null) {
            builder.append(", theend=").append(this.theend);
        }

        if (this.followers != null) {
            builder.append(", followers=").append(this.followers);
        }

        if (this.myfollowinfo != null) {
            builder.append(", myfollowinfo=").append(this.myfollowinfo);
        }

        if (this.label != null) {
            builder.append(", label=").append(this.label);
        }

        // Replace the leading ", " with the type name.
        return builder.replace(0, 2, "GetOrderRsp{").append('}').toString();
    }
}
