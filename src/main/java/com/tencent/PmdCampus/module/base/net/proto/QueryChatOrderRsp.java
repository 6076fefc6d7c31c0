/*
 * Defines an immutable protobuf message with three repeated message fields (orders, stars and
 * banners on tags 1, 2 and 3) and the Wire ProtoAdapter that converts it to and from the wire
 * format. encode writes the fields in tag order and then any unknown fields. decode appends each
 * element to a Builder's lists and calls build(). redact rebuilds the message through
 * newBuilder(), with every nested element redacted and unknown fields dropped. The fields are
 * final, so a changed copy is made by editing a Builder from newBuilder() and calling build().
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

public final class QueryChatOrderRsp extends Message {

    /**
     * encodedSize must agree byte for byte with what encode writes, because a writer that embeds
     * this message uses that number as its length prefix.
     */
    public static final ProtoAdapter<QueryChatOrderRsp> ADAPTER =
            new ProtoAdapter<QueryChatOrderRsp>(FieldEncoding.LENGTH_DELIMITED, QueryChatOrderRsp.class) {
            @Override
            public int encodedSize(QueryChatOrderRsp value) {
                // Each repeated adapter sums, per element, the tag key, a length prefix and the
                // element's own size, so an empty list adds 0. Unknown fields count by raw byte
                // size because encode copies them out unchanged.
                return (ChatOrderInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.orders))
                        + (UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stars))
                        + (Banner.ADAPTER.asRepeated().encodedSizeWithTag(3, value.banners))
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, QueryChatOrderRsp value) throws IOException {
                if (value.orders != null) {
                    ChatOrderInfo.ADAPTER.asRepeated().encodeWithTag(
                            writer, 1,
                            value.orders);
                }
                if (value.stars != null) {
                    UserInfo.ADAPTER.asRepeated().encodeWithTag(
                            writer, 2,
                            value.stars);
                }
                if (value.banners != null) {
                    Banner.ADAPTER.asRepeated().encodeWithTag(
                            writer, 3,
                            value.banners);
                }
                // Unknown fields are written after tags 1 to 3, so fields that decode did not
                // recognise survive a decode-then-encode round trip.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public QueryChatOrderRsp decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // nextTag returns -1 once this message's bytes are used up. A list is sent as one
                // tagged field per element, so three orders arrive as three separate tag-1 fields,
                // appended in the order read.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1:
                            // add works directly on the builder's list because the Builder
                            // constructor has already given every list a fresh mutable list.
                            builder.orders.add(
                                    ChatOrderInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.stars.add(
                                    UserInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.banners.add(
                                    Banner.ADAPTER.decode(reader));
                            break;
                        default:
                            // For any other tag, the wire type is peeked first so the raw value
                            // can be stored with its encoding and written back as-is by encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag,
                                    fieldEncoding,
                                    fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                // endMessage must get the token from beginMessage, and only after the loop has
                // reached -1, to close this message's bounds in the reader.
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public QueryChatOrderRsp redact(QueryChatOrderRsp value) {
                Builder builder = value.newBuilder();
                // Every element of each list is passed through its own type's adapter, and unknown
                // fields are then cleared, so the result holds only schema-known data.
                redactElements(builder.orders,
                        ChatOrderInfo.ADAPTER);
                redactElements(builder.stars,
                        UserInfo.ADAPTER);
                redactElements(builder.banners,
                        Banner.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
    };

    private static final long serialVersionUID = 0L;

    public final List<ChatOrderInfo> orders;

    public final List<UserInfo> stars;

    public final List<Banner> banners;

    public QueryChatOrderRsp(List<ChatOrderInfo> orders,
            List<UserInfo> stars, List<Banner> banners) {
        this(orders, stars,
                banners, ByteString.EMPTY);
    }

    /**
     * This is the constructor that decode and build() reach. The unknownFields bytes go to Message
     * so that encode, equals and hashCode all include them, while the three-argument form passes
     * ByteString.EMPTY.
     */
    public QueryChatOrderRsp(List<ChatOrderInfo> orders,
            List<UserInfo> stars, List<Banner> banners, ByteString unknownFields) {
        super(unknownFields);
        this.orders = immutableCopyOf("orders", orders);
        this.stars = immutableCopyOf("stars", stars);
        this.banners = immutableCopyOf("banners", banners);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.orders = copyOf("orders", orders);
        builder.stars = copyOf("stars", stars);
        builder.banners = copyOf("banners", banners);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryChatOrderRsp)) return false;
        QueryChatOrderRsp o = (QueryChatOrderRsp) other;
        // Unknown fields count toward equality, so two messages with the same three lists but
        // different unrecognised bytes are not equal.
        return equals(unknownFields(), o.unknownFields())
                && equals(orders, o.orders)
                && equals(stars, o.stars)
                && equals(banners, o.banners);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash truly works out to 0 is therefore recomputed on every call. A null
        // list contributes 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (orders != null ? orders.hashCode() : 1);
            result = result * 37 + (stars != null ? stars.hashCode() : 1);
            result = result * 37 + (banners != null ? banners.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (orders != null) builder.append(", orders=").append(orders);
        if (stars != null) builder.append(", stars=").append(stars);
        if (banners != null) builder.append(", banners=").append(banners);
        // Each present field appends with a leading ", ", and replace(0, 2, ...) swaps the first
        // one for the prefix: ", orders=[a], stars=[]" becomes "QueryChatOrderRsp{orders=[a],
        // stars=[]}".
        return builder.replace(0, 2, "QueryChatOrderRsp{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and newBuilder(). build() hands its lists and the
     * collected unknown fields to the four-argument constructor.
     */
    public static final class Builder extends Message.Builder {

        public List<ChatOrderInfo> orders;

        public List<UserInfo> stars;

        public List<Banner> banners;

        public Builder() {
            orders = newMutableList();
            stars = newMutableList();
            banners = newMutableList();
        }

        /**
         * The setter stores the caller's list object itself, so appending to that list before
         * build() changes what build() receives.
         */
        public Builder orders(List<ChatOrderInfo> orders) {
            checkElementsNotNull(orders);
            this.orders = orders;
            return this;
        }

        public Builder stars(List<UserInfo> stars) {
            checkElementsNotNull(stars);
            this.stars = stars;
            return this;
        }

        public Builder banners(List<Banner> banners) {
            checkElementsNotNull(banners);
            this.banners = banners;
            return this;
        }

        @Override
        public QueryChatOrderRsp build() {
            return new QueryChatOrderRsp(orders, stars,
                    banners, buildUnknownFields());
        }
    }
}
