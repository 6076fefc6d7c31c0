package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable message with order (tag 1), followers (tag 2), users (tag 3) and pnum (tag 4). Tags
 * not known here are carried as unknown fields, and those take part in equals and hashCode.
 */
public final class ChatOrderInfo extends Message {
    public static final ProtoAdapter ADAPTER = new ChatOrderInfoAdapter(FieldEncoding.LENGTH_DELIMITED, ChatOrderInfo.class);
    public static final Integer DEFAULT_PNUM = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final Order order;
    public final List followers;
    public final List users;
    public final Integer pnum;

    public ChatOrderInfo(Order order, List list, List list2, Integer num) {
        this(order, list, list2, num, ByteString.EMPTY);
    }

    /**
     * Both lists are copied into unmodifiable lists, so later changes to the caller's lists do not
     * reach this message.
     */
    public ChatOrderInfo(Order order, List list, List list2, Integer num, ByteString byteString) {
        super(byteString);
        this.order = order;
        this.followers = immutableCopyOf("followers", list);
        this.users = immutableCopyOf("users", list2);
        this.pnum = num;
    }

    /**
     * The builder gets fresh mutable copies of both lists, so editing it never alters this
     * instance.
     */
    public ChatOrderInfoBuilder newBuilder() {
        ChatOrderInfoBuilder chatOrderInfoBuilder = new ChatOrderInfoBuilder();
        chatOrderInfoBuilder.order = this.order;
        chatOrderInfoBuilder.followers = copyOf("followers", this.followers);
        chatOrderInfoBuilder.users = copyOf("users", this.users);
        chatOrderInfoBuilder.pnum = this.pnum;
        chatOrderInfoBuilder.addUnknownFields(unknownFields());
        return chatOrderInfoBuilder;
    }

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

    public int hashCode() {
        int i;
        // The hash is cached in the inherited field, where 0 means not yet computed. A message
        // whose real hash is 0 recomputes it on every call.
        int i2 = this.hashCode;
        if (i2 == 0) {
            int hashCode = ((((((unknownFields().hashCode() * 37) + (this.order != null ? this.order.hashCode() : 0)) * 37) + (this.followers != null ? this.followers.hashCode() : 1)) * 37) + (this.users != null ? this.users.hashCode() : 1)) * 37;
            if (this.pnum != null) {
                i = this.pnum.hashCode();
            } else {
                i = 0;
            }
            this.hashCode = hashCode + i;
            i2 = this.hashCode;
        }
        return i2;
    }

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
        // Each part starts with ", ", and the first two characters are replaced by the class
        // prefix. With every field null the result is "ChatOrderInfo{}".
        return stringBuilder.replace(0, 2, "ChatOrderInfo{").append('}').toString();
    }
}
