/*
 * Models a response with three optional int32 values under tags 1 to 3 and a repeated Coupon list
 * under tag 4, using the Wire protobuf runtime. decode fills a Builder tag by tag and appends each
 * tag-4 entry to the builder's list, then build creates a SignRsp with final fields. newBuilder
 * goes the other way so an existing message can be edited. Unset scalars stay null and are skipped
 * on the wire. Unknown tags are kept and written again after the known fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

public final class SignRsp extends Message {

    public static final ProtoAdapter<SignRsp> ADAPTER = new ProtoAdapter<SignRsp>(FieldEncoding.LENGTH_DELIMITED, SignRsp.class) {
        @Override
        public int encodedSize(SignRsp value) {
            int size = 0;
            // Each present scalar adds its key size plus its varint size. For example, signdays =
            // 5 under tag 1 takes one key byte and one value byte, 2 bytes in all. A null field
            // adds nothing.
            size += value.signdays != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.signdays) : 0;
            size += value.lastsign != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.lastsign) : 0;
            size += value.success != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.success) : 0;
            // The repeated adapter sizes each coupon as its own tag-4 length-delimited entry, so
            // an empty list contributes 0.
            size += Coupon.ADAPTER.asRepeated().encodedSizeWithTag(4, value.coupons);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, SignRsp value) throws IOException {
            if (value.signdays != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.signdays);
            if (value.lastsign != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.lastsign);
            if (value.success != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.success);
            if (value.coupons != null) Coupon.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.coupons);
            // Unknown fields are appended after all known ones. Wire order can therefore differ
            // from the order in which the fields were originally received.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SignRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a scalar tag appears more than once, the later setter call overwrites the
                    // earlier value.
                    case 1: builder.signdays(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.lastsign(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.success(ProtoAdapter.INT32.decode(reader)); break;
                    // Each occurrence of tag 4 decodes one Coupon and appends it, so entries keep
                    // their wire order. This relies on the Builder constructor giving coupons a
                    // mutable list.
                    case 4: builder.coupons.add(Coupon.ADAPTER.decode(reader)); break;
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
        public SignRsp redact(SignRsp value) {
            Builder builder = value.newBuilder();
            // Each coupon is redacted with its own adapter before the unknown fields are cleared.
            // The three scalar fields are kept as they are.
            redactElements(builder.coupons, Coupon.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    /**
     * When tag 1 is absent, decode leaves signdays null rather than substituting this value. The
     * same holds for the other two DEFAULT_ constants.
     */
    public static final Integer DEFAULT_SIGNDAYS = 0;

    public static final Integer DEFAULT_LASTSIGN = 0;

    public static final Integer DEFAULT_SUCCESS = 0;

    private static final long serialVersionUID = 0L;

    public final Integer signdays;

    public final Integer lastsign;

    public final Integer success;

    public final List<Coupon> coupons;

    public SignRsp(Integer signdays, Integer lastsign, Integer success, List<Coupon> coupons) {
        this(signdays, lastsign, success, coupons, okio.ByteString.EMPTY);
    }

    public SignRsp(Integer signdays, Integer lastsign, Integer success, List<Coupon> coupons, okio.ByteString unknownFields) {
        super(unknownFields);
        this.signdays = signdays;
        this.lastsign = lastsign;
        this.success = success;
        this.coupons = immutableCopyOf("coupons", coupons);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.signdays = signdays;
        builder.lastsign = lastsign;
        builder.success = success;
        // Every field and the unknown bytes are carried over, so calling build on an unchanged
        // builder yields a message equal to this one.
        builder.coupons = copyOf("coupons", coupons);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SignRsp)) return false;
        SignRsp o2 = (SignRsp) o;
        return equals(unknownFields(), o2.unknownFields())
                && equals(signdays, o2.signdays)
                && equals(lastsign, o2.lastsign)
                && equals(success, o2.success)
                && equals(coupons, o2.coupons);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 recomputes it on each call. Each step multiplies by 37
        // and adds the next field's hash. A null scalar counts as 0 and a null list counts as 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (signdays != null ? signdays.hashCode() : 0);
            result = result * 37 + (lastsign != null ? lastsign.hashCode() : 0);
            result = result * 37 + (success != null ? success.hashCode() : 0);
            result = result * 37 + (coupons != null ? coupons.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (signdays != null) builder.append(", signdays=").append(signdays);
        if (lastsign != null) builder.append(", lastsign=").append(lastsign);
        if (success != null) builder.append(", success=").append(success);
        if (coupons != null) builder.append(", coupons=").append(coupons);
        // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first of
        // these for the prefix. For example, signdays=3, success=1 and a null list give
        // SignRsp{signdays=3, success=1}.
        return builder.replace(0, 2, "SignRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public Integer signdays;

        public Integer lastsign;

        public Integer success;

        public List<Coupon> coupons;

        public Builder() {
            // coupons starts as a mutable empty list because decode appends to builder.coupons
            // directly.
            coupons = newMutableList();
        }

        public Builder signdays(Integer signdays) {
            this.signdays = signdays;
            return this;
        }

        public Builder lastsign(Integer lastsign) {
            this.lastsign = lastsign;
            return this;
        }

        public Builder success(Integer success) {
            this.success = success;
            return this;
        }

        public Builder coupons(List<Coupon> coupons) {
            // Elements are checked for null before the list is stored. The caller's list object is
            // kept as given until build passes it to the constructor.
            checkElementsNotNull(coupons);
            this.coupons = coupons;
            return this;
        }


        @Override
        public SignRsp build() {
            return new SignRsp(signdays, lastsign, success, coupons, buildUnknownFields());
        }
    }
}
