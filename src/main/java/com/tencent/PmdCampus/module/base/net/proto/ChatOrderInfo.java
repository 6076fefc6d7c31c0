/*
 * Holds one immutable protobuf message made of an optional order, two repeated lists (followers
 * and users) and an optional int32 pnum, and converts it to and from wire bytes with the Wire
 * library. The nested Builder collects field values, either from caller code or from
 * ChatOrderInfoAdapter.decode, and build() produces the immutable instance; newBuilder() goes the
 * other way for edits. The adapter writes fields in tag order 1 to 4, followed by any unknown
 * fields kept from decoding, and encodedSize must add up to exactly the bytes encode writes.
 * Instances cache their hash code after the first call.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class ChatOrderInfo extends Message<ChatOrderInfo, ChatOrderInfo.Builder> {
    /**
     * Shared adapter for this message; its tags 1 to 4 must stay in step across the encode,
     * encodedSize and decode methods below.
     */
    public static final ProtoAdapter<ChatOrderInfo> ADAPTER = new ChatOrderInfoAdapter(FieldEncoding.LENGTH_DELIMITED, ChatOrderInfo.class);
    /**
     * The constructor and decoder do not apply this value, so a pnum absent from the bytes stays
     * null rather than becoming 0.
     */
    public static final Integer DEFAULT_PNUM = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final Order order;
    public final List<Follower> followers;
    public final List<UserInfo> users;
    /**
     * Null means the field was not set; encode and encodedSize then skip tag 4 entirely.
     */
    public final Integer pnum;

    /**
     * Convenience constructor for values built in code, with no unknown fields to carry.
     */
    public ChatOrderInfo(Order order, List followers, List users, Integer pnum) {
        this(order, followers, users, pnum, ByteString.EMPTY);
    }

    /**
     * The byteString holds fields with tags this class does not handle, so re-encoding a decoded
     * message writes them back. Both lists are stored through immutableCopyOf rather than kept as
     * the caller's references.
     */
    public ChatOrderInfo(Order order, List followers, List users, Integer pnum, ByteString byteString) {
        super(byteString);
        this.order = order;
        this.followers = immutableCopyOf("followers", followers);
        this.users = immutableCopyOf("users", users);
        this.pnum = pnum;
    }

    /**
     * Starts a builder prefilled with every field and the unknown fields; the lists go through
     * copyOf, so the builder's lists are separate from this message's lists.
     */
    public Builder newBuilder() {
        Builder chatOrderInfoBuilder = new Builder();
        chatOrderInfoBuilder.order = this.order;
        chatOrderInfoBuilder.followers = copyOf("followers", this.followers);
        chatOrderInfoBuilder.users = copyOf("users", this.users);
        chatOrderInfoBuilder.pnum = this.pnum;
        chatOrderInfoBuilder.addUnknownFields(unknownFields());
        return chatOrderInfoBuilder;
    }

    /**
     * Two messages are equal only if all four fields and the unknown-field bytes match, so a
     * message decoded with extra unknown tags differs from one built without them.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatOrderInfo)) {
            return false;
        }
        ChatOrderInfo chatOrderInfo = (ChatOrderInfo) obj;
        if (equals(unknownFields(), chatOrderInfo.unknownFields()) && equals(this.order, chatOrderInfo.order) && equals(this.followers, chatOrderInfo.followers) && equals(this.users, chatOrderInfo.users) && equals(this.pnum, chatOrderInfo.pnum)) {
            return true;
        }
        return false;
    }

    /**
     * Computed once and cached in the inherited hashCode field, mixing unknown fields, order,
     * followers, users and pnum in that order with the multiplier 37. A null order or pnum adds 0
     * and a null list adds 1. A result that happens to be 0 is recomputed on each call, since 0
     * marks the cache as empty.
     */
    public int hashCode() {
        int pnumHash;
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = ((((((unknownFields().hashCode() * 37) + (this.order != null ? this.order.hashCode() : 0)) * 37) + (this.followers != null ? this.followers.hashCode() : 1)) * 37) + (this.users != null ? this.users.hashCode() : 1)) * 37;
            if (this.pnum != null) {
                pnumHash = this.pnum.hashCode();
            } else {
                pnumHash = 0;
            }
            this.hashCode = hashCode + pnumHash;
            result = this.hashCode;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading comma and space; replace(0, 2, ...) then swaps
     * the first such prefix for the class name and opening brace. With nothing appended, the
     * replace on the empty builder still yields ChatOrderInfo{}.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        if (this.followers != null) {
            stringBuilder.append(", followers=").append(this.followers);
        }
        if (this.users != null) {
            stringBuilder.append(", users=").append(this.users);
        }
        if (this.pnum != null) {
            stringBuilder.append(", pnum=").append(this.pnum);
        }
        return stringBuilder.replace(0, 2, "ChatOrderInfo{").append('}').toString();
    }

    /**
     * Mutable collector for the four fields; decode fills it tag by tag and build() produces the
     * immutable message. Both lists start empty so repeated values can be added to them directly.
     */
    public static final class Builder extends Message.Builder<ChatOrderInfo, Builder> {
        public List<Follower> followers = ChatOrderInfo.newMutableList();
        public Order order;
        public Integer pnum;
        public List<UserInfo> users = ChatOrderInfo.newMutableList();

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        /**
         * Rejects lists containing null elements, then keeps the caller's list itself, so changes
         * the caller makes before build() are still seen; build() goes through the copying
         * constructor.
         */
        public Builder followers(List list) {
            ChatOrderInfo.checkElementsNotNull(list);
            this.followers = list;
            return this;
        }

        public Builder users(List list) {
            ChatOrderInfo.checkElementsNotNull(list);
            this.users = list;
            return this;
        }

        public Builder pnum(Integer pnum) {
            this.pnum = pnum;
            return this;
        }

        /**
         * Passes the builder's current values and collected unknown fields to the full
         * constructor, which makes the immutable list copies.
         */
        public ChatOrderInfo build() {
            return new ChatOrderInfo(this.order, this.followers, this.users, this.pnum, buildUnknownFields());
        }
    }

    /**
     * Typed adapter behind ADAPTER; the Object overloads below only cast and forward, since the
     * base class is used here without its type argument.
     */
    static final class ChatOrderInfoAdapter extends ProtoAdapter {
        ChatOrderInfoAdapter(FieldEncoding fieldEncoding, Class cls) {
            super(fieldEncoding, cls);
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (ChatOrderInfo) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((ChatOrderInfo) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((ChatOrderInfo) obj);
        }

        /**
         * Size of the encoded form in bytes: each present field with its tag, every element of the
         * two lists, and the raw unknown-field bytes. For example pnum = 3 costs 2 bytes, one for
         * the tag and wire type and one for the varint, while an empty list costs nothing.
         */
        public int encodedSize(ChatOrderInfo chatOrderInfo) {
            int size;
            if (chatOrderInfo.order != null) {
                size = Order.ADAPTER.encodedSizeWithTag(1, chatOrderInfo.order);
            } else {
                size = 0;
            }
            return (Follower.ADAPTER.asRepeated().encodedSizeWithTag(2, chatOrderInfo.followers) + (size + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, chatOrderInfo.users))) + (chatOrderInfo.pnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, chatOrderInfo.pnum) : 0) + chatOrderInfo.unknownFields().size();
        }

        /**
         * Writes tags in ascending order, then appends the unknown fields as raw bytes; the total
         * must equal encodedSize, which is the length written before this message when it is
         * embedded.
         */
        public void encode(ProtoWriter protoWriter, ChatOrderInfo chatOrderInfo) throws IOException {
            if (chatOrderInfo.order != null) {
                Order.ADAPTER.encodeWithTag(protoWriter, 1, chatOrderInfo.order);
            }
            if (chatOrderInfo.followers != null) {
                Follower.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, chatOrderInfo.followers);
            }
            if (chatOrderInfo.users != null) {
                UserInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, chatOrderInfo.users);
            }
            if (chatOrderInfo.pnum != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, chatOrderInfo.pnum);
            }
            protoWriter.writeBytes(chatOrderInfo.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message, and endMessage must run
         * with the token from beginMessage before returning. A repeated order or pnum tag
         * overwrites the earlier value, while each occurrence of tag 2 or 3 adds one element.
         */
        public ChatOrderInfo decode(ProtoReader protoReader) throws IOException {
            ChatOrderInfo.Builder chatOrderInfoBuilder = new ChatOrderInfo.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return chatOrderInfoBuilder.build();
                }
                switch (nextTag) {
                    case 1:
                        chatOrderInfoBuilder.order(Order.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        chatOrderInfoBuilder.followers.add(Follower.ADAPTER.decode(protoReader));
                        break;
                    case 3:
                        chatOrderInfoBuilder.users.add(UserInfo.ADAPTER.decode(protoReader));
                        break;
                    case 4:
                        chatOrderInfoBuilder.pnum(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    // Unknown tags are decoded by their wire encoding and kept, so encoding this
                    // message again preserves them.
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        chatOrderInfoBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        /**
         * Returns a copy in which the nested order and each element of both lists are redacted by
         * their own adapters and the unknown fields are dropped; the elements are replaced inside
         * the builder's lists.
         */
        public ChatOrderInfo redact(ChatOrderInfo chatOrderInfo) {
            ChatOrderInfo.Builder newBuilder = chatOrderInfo.newBuilder();
            if (newBuilder.order != null) {
                newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
            }
            ChatOrderInfo.redactElements(newBuilder.followers, Follower.ADAPTER);
            ChatOrderInfo.redactElements(newBuilder.users, UserInfo.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
