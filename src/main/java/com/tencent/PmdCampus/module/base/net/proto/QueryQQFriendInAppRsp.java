package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with repeated users in field 1 and an optional int32 theend in field 2. A theend that
 * is not sent stays null.
 */
public final class QueryQQFriendInAppRsp extends Message {
    public static final ProtoAdapter ADAPTER = new QueryQQFriendInAppRsp$1(FieldEncoding.LENGTH_DELIMITED,
            QueryQQFriendInAppRsp.class);
    public static final Integer DEFAULT_THEEND = 0;
    private static final long serialVersionUID = 0L;
    public final List users;
    public final Integer theend;

    public QueryQQFriendInAppRsp(List users, Integer theend) {
        this(users, theend, ByteString.EMPTY);
    }

    public QueryQQFriendInAppRsp(List users, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        // Copied into an unmodifiable list, so later changes to the caller's list or to a builder
        // never reach this message.
        this.users = immutableCopyOf("users", users);
        this.theend = theend;
    }

    public QueryQQFriendInAppRsp$Builder newBuilder() {
        QueryQQFriendInAppRsp$Builder builder = new QueryQQFriendInAppRsp$Builder();
        // The builder gets its own mutable copy; editing it leaves this message unchanged.
        builder.users = copyOf("users", users);
        builder.theend = theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryQQFriendInAppRsp)) return false;
        QueryQQFriendInAppRsp o = (QueryQQFriendInAppRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(users, o.users)
                && equals(theend, o.theend);
    }

    public int hashCode() {
        int result = hashCode;
        // Zero means not cached yet. Example: unknown-field hash h, empty users (list hash 1) and
        // theend 5 gives (h*37+1)*37+5.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (users != null ? users.hashCode() : 1);
            result = result * 37 + (theend != null ? theend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is still printed as "users=[]"; only null fields are left out.
        if (users != null) builder.append(", users=").append(users);
        if (theend != null) builder.append(", theend=").append(theend);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryQQFriendInAppRsp{").append('}').toString();
    }
}
