package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response message holding a repeated content list at tag 2. Instances are immutable and compare
 * by content plus unknown fields.
 */
public final class GetComplaintRsp extends Message {
    public static final ProtoAdapter ADAPTER = new GetComplaintRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetComplaintRsp.class);
    private static final long serialVersionUID = 0;
    public final List content;

    public GetComplaintRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public GetComplaintRsp(List list, ByteString byteString) {
        super(byteString);
        this.content = immutableCopyOf("content", list);
    }

    /**
     * The builder also receives the unknown fields, so a message rebuilt from it still re-encodes
     * them.
     */
    public GetComplaintRsp$Builder newBuilder() {
        GetComplaintRsp$Builder builder = new GetComplaintRsp$Builder();
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj != this) {
            if (!(obj instanceof GetComplaintRsp)) {
                z = false;
            } else {
                GetComplaintRsp getComplaintRsp = (GetComplaintRsp) obj;
                if (!(equals(unknownFields(), getComplaintRsp.unknownFields()) && equals(this.content, getComplaintRsp.content))) {
                    z = false;
                }
            }
        }
        return z;
    }

    public int hashCode() {
        // Zero marks the cached hash as not yet computed, so a real hash of zero is recomputed on
        // every call.
        int i = this.hashCode;
        if (i == 0) {
            i = (this.content != null ? this.content.hashCode() : 1) + (unknownFields().hashCode() * 37);
            this.hashCode = i;
        }
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.content != null) {
            stringBuilder.append(", content=").append(this.content);
        }
        // Replacing the first two characters removes the ", " before the first field. With no
        // field set, the result is "GetComplaintRsp{}".
        return stringBuilder.replace(0, 2, "GetComplaintRsp{").append('}').toString();
    }
}
