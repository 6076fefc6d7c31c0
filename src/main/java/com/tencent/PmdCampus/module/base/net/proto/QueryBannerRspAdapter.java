package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Codec for QueryBannerRsp, where tag 1 is repeated Banner.
 */
final class QueryBannerRspAdapter extends ProtoAdapter {

    QueryBannerRspAdapter(FieldEncoding fieldencoding, Class class1) {
        super(fieldencoding, class1);
    }

    public void encode(ProtoWriter protowriter, Object obj) throws IOException {
        encode(protowriter, (QueryBannerRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryBannerRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryBannerRsp) obj);
    }

    /**
     * Has to match encode exactly: the repeated Banner bytes plus the raw unknown-field bytes.
     */
    public int encodedSize(QueryBannerRsp querybannerrsp) {
        return Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, querybannerrsp.banners) + querybannerrsp.unknownFields().size();
    }

    public void encode(ProtoWriter protowriter, QueryBannerRsp querybannerrsp) throws IOException {
        if (querybannerrsp.banners != null) {
            Banner.ADAPTER.asRepeated().encodeWithTag(protowriter, 1, querybannerrsp.banners);
        }
        protowriter.writeBytes(querybannerrsp.unknownFields());
    }

    public QueryBannerRsp decode(ProtoReader protoreader) throws IOException {
        QueryBannerRsp$Builder querybannerrspbuilder = new QueryBannerRsp$Builder();
        long l = protoreader.beginMessage();
        do {
            int i = protoreader.nextTag();
            if (i == -1) {
                break;
            }
            switch (i) {
            case 1:
                // One Banner is appended per tag-1 entry, in arrival order.
                querybannerrspbuilder.banners.add(Banner.ADAPTER.decode(protoreader));
                break;

            default:
                FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
                // Unknown tags are stored with their wire encoding so they survive re-encoding.
                querybannerrspbuilder.addUnknownField(i, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
                break;
            }
        } while (true);
        // Closes the scope opened by beginMessage, using its token.
        protoreader.endMessage(l);
        return querybannerrspbuilder.build();
    }

    /**
     * Each Banner is redacted by its own adapter and unknown fields are dropped.
     */
    public QueryBannerRsp redact(QueryBannerRsp querybannerrsp) {
        QueryBannerRsp$Builder querybannerrspbuilder = querybannerrsp.newBuilder();
        QueryBannerRsp.redactElements(querybannerrspbuilder.banners, Banner.ADAPTER);
        querybannerrspbuilder.clearUnknownFields();
        return querybannerrspbuilder.build();
    }
}
