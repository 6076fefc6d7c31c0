/*
 * Holds an immutable request with three optional fields: a nested Order, an area string and an
 * integer platform. GetMyFollowInfoReqAdapter reads and writes these as tags 1, 2 and 3. Instances
 * come from the constructors, from Builder.build, or from the adapter's decode, which fills a
 * Builder field by field. Unset fields stay null, and bytes for unrecognised tags travel in
 * unknownFields, so equals, hashCode and re-encoding all keep them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetMyFollowInfoReq extends Message<GetMyFollowInfoReq, GetMyFollowInfoReq.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Shared codec for this type; length-delimited is the wire encoding a message uses when it is
     * nested inside another message.
     */
    public static final ProtoAdapter<GetMyFollowInfoReq> ADAPTER = new GetMyFollowInfoReqAdapter(FieldEncoding.LENGTH_DELIMITED, GetMyFollowInfoReq.class);

    public static final Integer DEFAULT_PLATFORM = Integer.valueOf(0);

    public static final String DEFAULT_AREA = "";

    public final Order order;

    public final String area;

    public final Integer platform;

    public GetMyFollowInfoReq(Order order, String area, Integer platform) {
        // A message built directly rather than decoded has no unknown fields, so the empty
        // ByteString is passed.
        this(order, area, platform, ByteString.EMPTY);
    }

    public GetMyFollowInfoReq(Order order, String area, Integer platform, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.area = area;
        this.platform = platform;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.area = this.area;
        builder.platform = this.platform;
        // Copying the unknown bytes makes a rebuilt copy encode the same as this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetMyFollowInfoReq)) return false;
        GetMyFollowInfoReq o = (GetMyFollowInfoReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(order, o.order)
                && equals(area, o.area)
                && equals(platform, o.platform);
    }

    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
        // hash that works out to exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (area != null ? area.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (order != null) builder.append(", order=").append(order);
        if (area != null) builder.append(", area=").append(area);
        if (platform != null) builder.append(", platform=").append(platform);
        // Each present field is prefixed with ", ", so replacing the first two characters turns
        // that leading separator into the type name. With only area "x" set, ", area=x" becomes
        // "GetMyFollowInfoReq{area=x}". With nothing set, the empty buffer becomes
        // "GetMyFollowInfoReq{}".
        return builder.replace(0, 2, "GetMyFollowInfoReq{").append('}').toString();
    }

    /**
     * Mutable staging object used by decode and newBuilder; setters return the builder for
     * chaining, and build checks nothing, so fields left unset stay null.
     */
    public static final class Builder extends Message.Builder<GetMyFollowInfoReq, Builder> {
        public String area;
        public Order order;
        public Integer platform;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public GetMyFollowInfoReq build() {
            return new GetMyFollowInfoReq(this.order, this.area, this.platform, buildUnknownFields());
        }
    }
}
