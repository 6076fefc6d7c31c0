package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Codec for QueryAlbumRsp. Tag 1 is repeated Picture and tag 2 is int32 theend.
 */
final class QueryAlbumRspAdapter extends ProtoAdapter {

    QueryAlbumRspAdapter(FieldEncoding fieldencoding, Class class1) {
        super(fieldencoding, class1);
    }

    public void encode(ProtoWriter protowriter, Object obj) throws IOException {
        encode(protowriter, (QueryAlbumRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((QueryAlbumRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((QueryAlbumRsp) obj);
    }

    /**
     * Has to agree byte for byte with encode. theend counts only when non-null, and unknown fields
     * add their raw length.
     */
    public int encodedSize(QueryAlbumRsp queryalbumrsp) {
        int i = 0;
        int k = Picture.ADAPTER.asRepeated().encodedSizeWithTag(1, queryalbumrsp.pics);
        if (queryalbumrsp.theend != null) {
            i = ProtoAdapter.INT32.encodedSizeWithTag(2, queryalbumrsp.theend);
        }
        return k + i + queryalbumrsp.unknownFields().size();
    }

    public void encode(ProtoWriter protowriter, QueryAlbumRsp queryalbumrsp) throws IOException {
        if (queryalbumrsp.pics != null) {
            Picture.ADAPTER.asRepeated().encodeWithTag(protowriter, 1, queryalbumrsp.pics);
        }
        if (queryalbumrsp.theend != null) {
            ProtoAdapter.INT32.encodeWithTag(protowriter, 2, queryalbumrsp.theend);
        }
        // Unknown fields are written after the known tags, so data under tags this class does not
        // know survives a decode/encode round trip.
        protowriter.writeBytes(queryalbumrsp.unknownFields());
    }

    public QueryAlbumRsp decode(ProtoReader protoreader) throws IOException {
        QueryAlbumRsp$Builder queryalbumrspbuilder = new QueryAlbumRsp$Builder();
        long l = protoreader.beginMessage();
        do {
            // -1 marks the end of this message's bytes.
            int i = protoreader.nextTag();
            if (i == -1) {
                break;
            }
            switch (i) {
            case 1:
                // Each tag-1 entry appends one Picture, so the list keeps the order in which
                // entries arrive.
                queryalbumrspbuilder.pics.add(Picture.ADAPTER.decode(protoreader));
                break;

            case 2:
                queryalbumrspbuilder.theend((Integer) ProtoAdapter.INT32.decode(protoreader));
                break;

            default:
                FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
                // Unrecognized tags are stored with their wire encoding rather than dropped.
                queryalbumrspbuilder.addUnknownField(i, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
                break;
            }
        } while (true);
        // Closes the scope opened by beginMessage, using its token.
        protoreader.endMessage(l);
        return queryalbumrspbuilder.build();
    }

    /**
     * Each Picture is redacted by its own adapter and unknown fields are cleared. theend is kept
     * as it is.
     */
    public QueryAlbumRsp redact(QueryAlbumRsp queryalbumrsp) {
        QueryAlbumRsp$Builder queryalbumrspbuilder = queryalbumrsp.newBuilder();
        QueryAlbumRsp.redactElements(queryalbumrspbuilder.pics, Picture.ADAPTER);
        queryalbumrspbuilder.clearUnknownFields();
        return queryalbumrspbuilder.build();
    }
}
