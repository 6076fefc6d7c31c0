/*
 * Models a request that pairs two optional nested messages, show (field 1) and thumb (field 2),
 * each handled by its own class's ADAPTER, and supplies ADAPTER for this outer message. encode
 * writes each present child as a tagged, length-delimited block, then the unknown bytes. decode
 * hands each tag to the matching child adapter, so the nested bytes are fully parsed by Show or
 * Thumb before being placed in the Builder. Redaction recurses into both children.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryThumbReq extends Message {
    public static final ProtoAdapter<QueryThumbReq> ADAPTER;
    private static final long serialVersionUID = 0;
    public final Show show;
    public final Thumb thumb;

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Show show;
        public Thumb thumb;

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public Builder thumb(Thumb thumb) {
            this.thumb = thumb;
            return this;
        }

        public QueryThumbReq build() {
            return new QueryThumbReq(this.show, this.thumb, buildUnknownFields());
        }
    }

    public QueryThumbReq(Show show, Thumb thumb) {
        this(show, thumb, ByteString.EMPTY);
    }

    public QueryThumbReq(Show show, Thumb thumb, ByteString byteString) {
        super(byteString);
        this.show = show;
        this.thumb = thumb;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show = this.show;
        builder.thumb = this.thumb;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryThumbReq)) {
            return false;
        }
        QueryThumbReq queryThumbReq = (QueryThumbReq) obj;
        // Equality delegates to the equals of Show and Thumb, and unknown fields must also match.
        if (!(equals(unknownFields(), queryThumbReq.unknownFields()) && equals(this.show, queryThumbReq.show) && equals(this.thumb, queryThumbReq.thumb))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Hashes fold in unknown fields, show and thumb, multiplying by 37 at each step. An absent
        // child adds 0, and the result is cached with 0 meaning not yet computed.
        result = (((unknownFields().hashCode() * 37) + (this.show != null ? this.show.hashCode() : 0)) * 37) + (this.thumb != null ? this.thumb.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.show != null) {
            stringBuilder.append(", show=").append(this.show);
        }
        if (this.thumb != null) {
            stringBuilder.append(", thumb=").append(this.thumb);
        }
        // Relies on each child's own toString. The leading ", " is swapped for the prefix, and
        // with neither child set the result is "QueryThumbReq{}".
        return stringBuilder.replace(0, 2, "QueryThumbReq{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter<QueryThumbReq>(FieldEncoding.LENGTH_DELIMITED, QueryThumbReq.class) {
            public int encodedSize(QueryThumbReq queryThumbReq) {
                // Each present child costs its tag byte, a varint length and the child's own
                // encoded size. For example, a 10-byte child at field 1 adds 1 + 1 + 10 = 12.
                return ((queryThumbReq.show != null ? Show.ADAPTER.encodedSizeWithTag(1, queryThumbReq.show) : 0) + 0) + (queryThumbReq.thumb != null ? Thumb.ADAPTER.encodedSizeWithTag(2, queryThumbReq.thumb) : 0) + queryThumbReq.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, QueryThumbReq queryThumbReq) throws IOException {
                // A null child is skipped, so an absent field is not sent at all.
                if (queryThumbReq.show != null) {
                    Show.ADAPTER.encodeWithTag(protoWriter, 1, queryThumbReq.show);
                }
                if (queryThumbReq.thumb != null) {
                    Thumb.ADAPTER.encodeWithTag(protoWriter, 2, queryThumbReq.thumb);
                }
                protoWriter.writeBytes(queryThumbReq.unknownFields());
            }

            public QueryThumbReq decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            // Show.ADAPTER.decode reads the length-prefixed block for field 1. If
                            // tag 1 appears more than once, the builder holds the value decoded
                            // last.
                            builder.show(Show.ADAPTER.decode(protoReader));
                            break;
                        case 2:
                            builder.thumb(Thumb.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Tags other than 1 and 2 are decoded with the raw adapter for their
                            // encoding and kept as unknown fields.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            public QueryThumbReq redact(QueryThumbReq queryThumbReq) {
                Builder newBuilder = queryThumbReq.newBuilder();
                // Each present child is replaced by the redacted form from its own adapter, so
                // whatever Show and Thumb redact is redacted here too; an absent child stays null.
                if (newBuilder.show != null) {
                    newBuilder.show = Show.ADAPTER.redact(newBuilder.show);
                }
                if (newBuilder.thumb != null) {
                    newBuilder.thumb = Thumb.ADAPTER.redact(newBuilder.thumb);
                }
                // Runs after the children are handled and removes only this message's own unknown
                // fields.
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
    }
}
