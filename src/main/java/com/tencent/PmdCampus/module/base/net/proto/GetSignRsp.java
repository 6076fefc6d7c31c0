/*
 * Holds a response with an optional integer days and a repeated list of strings dts. It is built
 * through the nested Builder and serialized by the ADAPTER instance. Decoding fills a Builder
 * field by field and then calls build(), which passes the builder's values and the collected
 * unknown fields into the full constructor. newBuilder() goes the other way, so a message can be
 * copied, edited and rebuilt. Unknown fields travel with the message and take part in equals and
 * hashCode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

public final class GetSignRsp extends Message<GetSignRsp, GetSignRsp.Builder> {
    /**
     * One shared adapter handles encoding, decoding, size and redaction for this type.
     */
    public static final ProtoAdapter<GetSignRsp> ADAPTER = new GetSignRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetSignRsp.class);
    /**
     * A field that is absent on the wire decodes as null, not as this value.
     */
    public static final Integer DEFAULT_DAYS = 0;
    private static final long serialVersionUID = 0;
    public final Integer days;
    public final List<String> dts;

    public GetSignRsp(Integer days, List<String> dts) {
        this(days, dts, ByteString.EMPTY);
    }

    public GetSignRsp(Integer days, List<String> dts, ByteString byteString) {
        super(byteString);
        this.days = days;
        // The message keeps an immutable copy, so later changes to the builder's list do not reach
        // a built message.
        this.dts = immutableCopyOf("dts", dts);
    }

    public Builder newBuilder() {
        Builder getSignRspBuilder = new Builder();
        getSignRspBuilder.days = this.days;
        // The list is copied back into a mutable list, so editing the builder leaves this
        // message's list unchanged.
        getSignRspBuilder.dts = copyOf("dts", this.dts);
        getSignRspBuilder.addUnknownFields(unknownFields());
        return getSignRspBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetSignRsp)) {
            return false;
        }
        GetSignRsp getSignRsp = (GetSignRsp) obj;
        // Unknown fields are compared too, so two messages with equal days and dts but different
        // unknown bytes are not equal.
        if (!(equals(unknownFields(), getSignRsp.unknownFields()) && equals(this.days, getSignRsp.days) && equals(this.dts, getSignRsp.dts))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = (((unknownFields().hashCode() * 37) + (this.days != null ? this.days.hashCode() : 0)) * 37) + (this.dts != null ? this.dts.hashCode() : 1);
            this.hashCode = hashCode;
            result = hashCode;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.days != null) {
            stringBuilder.append(", days=").append(this.days);
        }
        if (this.dts != null) {
            stringBuilder.append(", dts=").append(this.dts);
        }
        // Each present field adds a leading comma and space, and replacing the first two
        // characters turns that into the prefix. For example, days=3 and dts=[a] build ", days=3,
        // dts=[a]", which becomes "GetSignRsp{days=3, dts=[a]}". With nothing set the buffer is
        // empty and the result is "GetSignRsp{}".
        return stringBuilder.replace(0, 2, "GetSignRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetSignRsp, Builder> {
        public Integer days;
        /**
         * The list starts empty and mutable so decode can append one string per tag-2 field.
         */
        public List<String> dts = GetSignRsp.newMutableList();

        public Builder days(Integer days) {
            this.days = days;
            return this;
        }

        public Builder dts(List list) {
            // A list holding a null element is rejected before it is stored.
            GetSignRsp.checkElementsNotNull(list);
            this.dts = list;
            return this;
        }

        public GetSignRsp build() {
            return new GetSignRsp(this.days, this.dts, buildUnknownFields());
        }
    }
}
