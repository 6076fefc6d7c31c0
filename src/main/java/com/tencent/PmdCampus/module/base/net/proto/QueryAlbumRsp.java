package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response carrying a repeated list of Picture entries under tag 1 and an optional int32 theend
 * under tag 2. Bytes with any other tag are kept as unknown fields.
 */
public final class QueryAlbumRsp extends Message {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter ADAPTER = new QueryAlbumRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryAlbumRsp.class);
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List pics;
    public final Integer theend;

    public QueryAlbumRsp(List list, Integer integer) {
        this(list, integer, ByteString.EMPTY);
    }

    public QueryAlbumRsp(List list, Integer integer, ByteString bytestring) {
        super(bytestring);
        pics = immutableCopyOf("pics", list);
        theend = integer;
    }

    /**
     * The builder gets pics through copyOf and the same unknown fields, so build() on an untouched
     * builder yields an equal message.
     */
    public QueryAlbumRsp$Builder newBuilder() {
        QueryAlbumRsp$Builder queryalbumrspbuilder = new QueryAlbumRsp$Builder();
        queryalbumrspbuilder.pics = copyOf("pics", pics);
        queryalbumrspbuilder.theend = theend;
        queryalbumrspbuilder.addUnknownFields(unknownFields());
        return queryalbumrspbuilder;
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if (!(obj instanceof QueryAlbumRsp)) {
                flag = false;
            } else {
                QueryAlbumRsp queryalbumrsp = (QueryAlbumRsp) obj;
                if (!equals(unknownFields(), queryalbumrsp.unknownFields()) || !equals(pics, queryalbumrsp.pics) || !equals(theend, queryalbumrsp.theend)) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    public int hashCode() {
        // Zero means not yet computed; the result is then cached in the inherited hashCode field.
        // For example, unknown-field hash 2, pics hash 3 and theend 5 give (2*37+3)*37+5 = 2854. A
        // null pics counts as 1, and a null theend adds nothing.
        int i = hashCode;
        if (i == 0) {
            int j = unknownFields().hashCode() * 37;
            int k;
            if (pics != null) {
                k = pics.hashCode();
            } else {
                k = 1;
            }
            i = (j + k) * 37;
            if (theend != null) {
                i += theend.hashCode();
            }
            hashCode = i;
        }
        return i;
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        if (pics != null) {
            stringbuilder.append(", pics=").append(pics);
        }
        if (theend != null) {
            stringbuilder.append(", theend=").append(theend);
        }
        // Each present field is written with a leading ", ". Replacing the first two chars drops
        // that separator, so ", theend=1" becomes "QueryAlbumRsp{theend=1}". With both fields null
        // the buffer is empty and the result is "QueryAlbumRsp{}".
        return stringbuilder.replace(0, 2, "QueryAlbumRsp{").append('}').toString();
    }
}
