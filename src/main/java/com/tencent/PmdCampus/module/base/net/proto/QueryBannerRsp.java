package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response holding a repeated list of Banner entries under tag 1. Any other tag is kept as an
 * unknown field.
 */
public final class QueryBannerRsp extends Message {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter ADAPTER = new QueryBannerRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryBannerRsp.class);
    public final List banners;

    public QueryBannerRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public QueryBannerRsp(List list, ByteString bytestring) {
        super(bytestring);
        banners = immutableCopyOf("banners", list);
    }

    public QueryBannerRsp$Builder newBuilder() {
        QueryBannerRsp$Builder querybannerrspbuilder = new QueryBannerRsp$Builder();
        querybannerrspbuilder.banners = copyOf("banners", banners);
        querybannerrspbuilder.addUnknownFields(unknownFields());
        return querybannerrspbuilder;
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if (!(obj instanceof QueryBannerRsp)) {
                flag = false;
            } else {
                QueryBannerRsp querybannerrsp = (QueryBannerRsp) obj;
                if (!equals(unknownFields(), querybannerrsp.unknownFields()) || !equals(banners, querybannerrsp.banners)) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    public int hashCode() {
        // Zero means not yet computed; the result is then cached in the inherited field. There is
        // no trailing *37 here: unknown-field hash 2 and banners hash 3 give 2*37+3 = 77. A null
        // banners counts as 1.
        int i = hashCode;
        if (i == 0) {
            int j = unknownFields().hashCode() * 37;
            int k;
            if (banners != null) {
                k = banners.hashCode();
            } else {
                k = 1;
            }
            i = j + k;
            hashCode = i;
        }
        return i;
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        if (banners != null) {
            stringbuilder.append(", banners=").append(banners);
        }
        // ", banners=[...]" loses its leading ", " to the prefix. With banners null the output is
        // "QueryBannerRsp{}".
        return stringbuilder.replace(0, 2, "QueryBannerRsp{").append('}').toString();
    }
}
