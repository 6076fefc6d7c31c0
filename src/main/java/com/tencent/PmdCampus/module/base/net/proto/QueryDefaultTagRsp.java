package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response message with one repeated field: tags (field 1), a list of Tag entries. Unknown fields
 * read from the wire are kept and written back.
 */
public final class QueryDefaultTagRsp extends Message {
    public static final ProtoAdapter ADAPTER = new QueryDefaultTagRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryDefaultTagRsp.class);
    private static final long serialVersionUID = 0;
    public final List tags;

    public QueryDefaultTagRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public QueryDefaultTagRsp(List list, ByteString byteString) {
        super(byteString);
        // Stored as an unmodifiable list, so neither decoding nor a builder can change a built
        // message.
        this.tags = immutableCopyOf("tags", list);
    }

    public QueryDefaultTagRsp$Builder newBuilder() {
        QueryDefaultTagRsp$Builder queryDefaultTagRspBuilder = new QueryDefaultTagRsp$Builder();
        queryDefaultTagRspBuilder.tags = copyOf("tags", this.tags);
        queryDefaultTagRspBuilder.addUnknownFields(unknownFields());
        return queryDefaultTagRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryDefaultTagRsp)) {
            return false;
        }
        QueryDefaultTagRsp queryDefaultTagRsp = (QueryDefaultTagRsp) obj;
        if (equals(unknownFields(), queryDefaultTagRsp.unknownFields()) && equals(this.tags, queryDefaultTagRsp.tags)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached 0 means "not computed yet". A real result of 0 is simply recomputed on each
        // call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        List list = this.tags;
        // unknownHash * 37 + listHash, e.g. 2 * 37 + 5 = 79. A null list counts as 1.
        i = hashCode + (list != null ? list.hashCode() : 1);
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.tags != null) {
            stringBuilder.append(", tags=").append(this.tags);
        }
        // Swaps the leading ", " for the type name, so ", tags=[t]" becomes
        // "QueryDefaultTagRsp{tags=[t]}". With no fields the result is "QueryDefaultTagRsp{}".
        return stringBuilder.replace(0, 2, "QueryDefaultTagRsp{").append('}').toString();
    }
}
