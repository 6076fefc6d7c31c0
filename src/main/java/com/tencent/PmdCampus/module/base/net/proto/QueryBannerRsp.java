/*
 * Holds a banner query reply as an immutable protobuf message whose single field is a repeated
 * Banner list at tag 1, with Wire handling the byte format. The nested adapter decodes by
 * appending each Banner to a Builder and then calling build. It encodes the list followed by any
 * unknown fields kept from an earlier decode. newBuilder turns a reply back into an editable
 * Builder for changes and for redaction.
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

public final class QueryBannerRsp extends Message<QueryBannerRsp, QueryBannerRsp.Builder> {

    private static final long serialVersionUID = 0L;
    /**
     * Codec instance used to read or write this reply. LENGTH_DELIMITED is how an embedded message
     * is framed on the wire.
     */
    public static final ProtoAdapter<QueryBannerRsp> ADAPTER = new QueryBannerRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryBannerRsp.class);
    public final List<Banner> banners;

    public QueryBannerRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    /**
     * bytestring carries the unknown fields from decoding. The one-argument form passes
     * ByteString.EMPTY when there are none.
     */
    public QueryBannerRsp(List list, ByteString bytestring) {
        super(bytestring);
        banners = immutableCopyOf("banners", list);
    }

    public Builder newBuilder() {
        Builder querybannerrspbuilder = new Builder();
        // Seeds the Builder's list with copyOf of banners and carries the unknown fields over, so
        // build on an unchanged Builder gives an equal reply.
        querybannerrspbuilder.banners = copyOf("banners", banners);
        querybannerrspbuilder.addUnknownFields(unknownFields());
        return querybannerrspbuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (!(obj instanceof QueryBannerRsp)) {
                equal = false;
            } else {
                QueryBannerRsp querybannerrsp = (QueryBannerRsp) obj;
                if (!equals(unknownFields(), querybannerrsp.unknownFields()) || !equals(banners, querybannerrsp.banners)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not computed yet. banners is the
        // only field, so there is no trailing multiply: an unknown hash of 0 and an empty list
        // give 0*37 + 1 = 1.
        if (result == 0) {
            int unknownHash = unknownFields().hashCode() * 37;
            int bannersHash;
            if (banners != null) {
                bannersHash = banners.hashCode();
            } else {
                bannersHash = 1;
            }
            result = unknownHash + bannersHash;
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        if (banners != null) {
            stringbuilder.append(", banners=").append(banners);
        }
        // The leading ", " is replaced by the prefix, so an empty list gives
        // "QueryBannerRsp{banners=[]}". With no banners appended, the result is
        // "QueryBannerRsp{}".
        return stringbuilder.replace(0, 2, "QueryBannerRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryBannerRsp, Builder> {

        /**
         * Mutable from the start because decode adds each tag-1 Banner directly to it.
         */
        public List<Banner> banners = QueryBannerRsp.newMutableList();

        public Builder banners(List list) {
            // Throws on a null element before the given list replaces the current one.
            QueryBannerRsp.checkElementsNotNull(list);
            banners = list;
            return this;
        }

        public QueryBannerRsp build() {
            return new QueryBannerRsp(banners, buildUnknownFields());
        }
    }

    static final class QueryBannerRspAdapter extends ProtoAdapter {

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

        public int encodedSize(QueryBannerRsp querybannerrsp) {
            // Counts the tagged Banner entries plus the unknown-field bytes. This must equal what
            // encode writes, because a parent message uses it as the length prefix.
            return Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, querybannerrsp.banners) + querybannerrsp.unknownFields().size();
        }

        public void encode(ProtoWriter protowriter, QueryBannerRsp querybannerrsp) throws IOException {
            if (querybannerrsp.banners != null) {
                Banner.ADAPTER.asRepeated().encodeWithTag(protowriter, 1, querybannerrsp.banners);
            }
            // Unknown fields are written after the banners, byte for byte as stored.
            protowriter.writeBytes(querybannerrsp.unknownFields());
        }

        public QueryBannerRsp decode(ProtoReader protoreader) throws IOException {
            QueryBannerRsp.Builder querybannerrspbuilder = new QueryBannerRsp.Builder();
            long token = protoreader.beginMessage();
            do {
                int tag = protoreader.nextTag();
                // nextTag gives -1 when the message's bytes are exhausted.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                case 1:
                    // Each tag-1 entry holds one Banner, appended in arrival order.
                    querybannerrspbuilder.banners.add(Banner.ADAPTER.decode(protoreader));
                    break;

                default:
                    FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
                    // Other tags are kept as unknown fields by their peeked wire encoding, so
                    // re-encoding preserves them.
                    querybannerrspbuilder.addUnknownField(tag, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
                    break;
                }
            } while (true);
            protoreader.endMessage(token);
            return querybannerrspbuilder.build();
        }

        public QueryBannerRsp redact(QueryBannerRsp querybannerrsp) {
            // Works on a Builder, so the original reply is untouched. Each Banner is redacted by
            // its own adapter, and all unknown fields are dropped.
            QueryBannerRsp.Builder querybannerrspbuilder = querybannerrsp.newBuilder();
            QueryBannerRsp.redactElements(querybannerrspbuilder.banners, Banner.ADAPTER);
            querybannerrspbuilder.clearUnknownFields();
            return querybannerrspbuilder.build();
        }
    }
}
