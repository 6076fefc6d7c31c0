package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with a repeated UserInfo list (users, field 1) and an optional int32 theend (field 2).
 */
public final class QueryFansRsp extends Message {
    public static final ProtoAdapter ADAPTER = new QueryFansRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFansRsp.class);
    /**
     * The constructor does not apply this default, so a missing theend stays null.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final List users;
    public final Integer theend;

    public QueryFansRsp(List list, Integer num) {
        this(list, num, ByteString.EMPTY);
    }

    public QueryFansRsp(List list, Integer num, ByteString byteString) {
        super(byteString);
        // Stored as an unmodifiable list, so a built message's users cannot change.
        this.users = immutableCopyOf("users", list);
        this.theend = num;
    }

    public QueryFansRsp$Builder newBuilder() {
        QueryFansRsp$Builder queryFansRspBuilder = new QueryFansRsp$Builder();
        queryFansRspBuilder.users = copyOf("users", this.users);
        queryFansRspBuilder.theend = this.theend;
        queryFansRspBuilder.addUnknownFields(unknownFields());
        return queryFansRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFansRsp)) {
            return false;
        }
        QueryFansRsp queryFansRsp = (QueryFansRsp) obj;
        if (equals(unknownFields(), queryFansRsp.unknownFields()) && equals(this.users, queryFansRsp.users) && equals(this.theend, queryFansRsp.theend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // A null list counts 1 and a null theend counts 0. Example: u=0, users=4, theend=1 gives
        // (0 + 4) * 37 + 1 = 149.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.users != null ? this.users.hashCode() : 1)) * 37;
        Integer num = this.theend;
        i = hashCode + (num != null ? num.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.users != null) {
            stringBuilder.append(", users=").append(this.users);
        }
        if (this.theend != null) {
            stringBuilder.append(", theend=").append(this.theend);
        }
        // Drops the leading ", ". With no fields the result is "QueryFansRsp{}".
        return stringBuilder.replace(0, 2, "QueryFansRsp{").append('}').toString();
    }
}
