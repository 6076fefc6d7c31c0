/*
 * Holds an album reply as an immutable protobuf message, with a repeated Picture field at tag 1
 * and an optional int32 field at tag 2, and converts it to and from wire bytes through the Wire
 * library. The nested adapter decodes by filling a Builder one field at a time and then calling
 * build. newBuilder goes the other way, turning a reply back into an editable Builder for changes
 * and for redaction. Unknown tags read from the wire are kept, and encode writes them back after
 * the known fields.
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

public final class QueryAlbumRsp extends Message<QueryAlbumRsp, QueryAlbumRsp.Builder> {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<QueryAlbumRsp> ADAPTER = new QueryAlbumRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryAlbumRsp.class);
    /**
     * Default value for theend. The constructor does not apply it, so a reply without tag 2 has
     * theend null rather than 0.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List<Picture> pics;
    public final Integer theend;

    public QueryAlbumRsp(List list, Integer integer) {
        this(list, integer, ByteString.EMPTY);
    }

    /**
     * bytestring carries the unknown fields kept from decoding. The two-argument form passes
     * ByteString.EMPTY, meaning there are none.
     */
    public QueryAlbumRsp(List list, Integer integer, ByteString bytestring) {
        super(bytestring);
        pics = immutableCopyOf("pics", list);
        theend = integer;
    }

    /**
     * Seeds the Builder with copyOf of pics, with theend and with the unknown fields, so calling
     * build on an unchanged Builder gives an equal reply.
     */
    public Builder newBuilder() {
        Builder queryalbumrspbuilder = new Builder();
        queryalbumrspbuilder.pics = copyOf("pics", pics);
        queryalbumrspbuilder.theend = theend;
        queryalbumrspbuilder.addUnknownFields(unknownFields());
        return queryalbumrspbuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (!(obj instanceof QueryAlbumRsp)) {
                equal = false;
            } else {
                QueryAlbumRsp queryalbumrsp = (QueryAlbumRsp) obj;
                // Equal only when unknown fields, pics and theend all match. The identity check
                // above skips this work when the object is compared with itself.
                if (!equals(unknownFields(), queryalbumrsp.unknownFields()) || !equals(pics, queryalbumrsp.pics) || !equals(theend, queryalbumrsp.theend)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 therefore recomputes it on every call.
        if (result == 0) {
            int unknownHash = unknownFields().hashCode() * 37;
            int picsHash;
            if (pics != null) {
                picsHash = pics.hashCode();
            } else {
                picsHash = 1;
            }
            // Example: an unknown-fields hash of 0, an empty list (hash 1) and theend 5 give (0*37
            // + 1)*37 + 5 = 42.
            result = (unknownHash + picsHash) * 37;
            if (theend != null) {
                result += theend.hashCode();
            }
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        if (pics != null) {
            stringbuilder.append(", pics=").append(pics);
        }
        if (theend != null) {
            stringbuilder.append(", theend=").append(theend);
        }
        // Each part starts with ", ", and replace swaps those first two characters for the class
        // prefix. An empty pics and theend 1 give "QueryAlbumRsp{pics=[], theend=1}". With nothing
        // appended, replace on the empty builder still yields "QueryAlbumRsp{}".
        return stringbuilder.replace(0, 2, "QueryAlbumRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryAlbumRsp, Builder> {

        /**
         * Starts as an empty mutable list because decode appends each tag-1 Picture straight into
         * it.
         */
        public List<Picture> pics = QueryAlbumRsp.newMutableList();
        public Integer theend;

        public Builder pics(List list) {
            // Throws if any element is null, before the list replaces the current one. The list is
            // then held by reference until build.
            QueryAlbumRsp.checkElementsNotNull(list);
            pics = list;
            return this;
        }

        public Builder theend(Integer integer) {
            theend = integer;
            return this;
        }

        public QueryAlbumRsp build() {
            return new QueryAlbumRsp(pics, theend, buildUnknownFields());
        }
    }

    static final class QueryAlbumRspAdapter extends ProtoAdapter {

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

        public int encodedSize(QueryAlbumRsp queryalbumrsp) {
            int theendSize = 0;
            // Must count exactly the bytes encode writes, since a parent message uses this size as
            // the length prefix. theend adds to the total only when it is non-null.
            int picsSize = Picture.ADAPTER.asRepeated().encodedSizeWithTag(1, queryalbumrsp.pics);
            if (queryalbumrsp.theend != null) {
                theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, queryalbumrsp.theend);
            }
            return picsSize + theendSize + queryalbumrsp.unknownFields().size();
        }

        public void encode(ProtoWriter protowriter, QueryAlbumRsp queryalbumrsp) throws IOException {
            if (queryalbumrsp.pics != null) {
                Picture.ADAPTER.asRepeated().encodeWithTag(protowriter, 1, queryalbumrsp.pics);
            }
            if (queryalbumrsp.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(protowriter, 2, queryalbumrsp.theend);
            }
            // Unknown fields go last and unchanged, so a field this class does not declare
            // survives a decode and re-encode.
            protowriter.writeBytes(queryalbumrsp.unknownFields());
        }

        public QueryAlbumRsp decode(ProtoReader protoreader) throws IOException {
            QueryAlbumRsp.Builder queryalbumrspbuilder = new QueryAlbumRsp.Builder();
            long token = protoreader.beginMessage();
            do {
                int tag = protoreader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop
                // before endMessage.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                case 1:
                    // Each tag-1 entry holds one Picture, so repeated entries build up the list in
                    // arrival order.
                    queryalbumrspbuilder.pics.add(Picture.ADAPTER.decode(protoreader));
                    break;

                case 2:
                    queryalbumrspbuilder.theend(ProtoAdapter.INT32.decode(protoreader));
                    break;

                default:
                    FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter for its peeked wire encoding and
                    // stored as an unknown field.
                    queryalbumrspbuilder.addUnknownField(tag, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
                    break;
                }
            } while (true);
            protoreader.endMessage(token);
            return queryalbumrspbuilder.build();
        }

        public QueryAlbumRsp redact(QueryAlbumRsp queryalbumrsp) {
            // Redaction works on a Builder, so the original is untouched. Each Picture is redacted
            // by its own adapter, theend is kept, and all unknown fields are dropped.
            QueryAlbumRsp.Builder queryalbumrspbuilder = queryalbumrsp.newBuilder();
            QueryAlbumRsp.redactElements(queryalbumrspbuilder.pics, Picture.ADAPTER);
            queryalbumrspbuilder.clearUnknownFields();
            return queryalbumrspbuilder.build();
        }
    }
}
