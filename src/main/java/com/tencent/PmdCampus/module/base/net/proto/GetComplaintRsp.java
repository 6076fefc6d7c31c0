/*
 * Immutable Wire protobuf message holding a list of Content entries, with a nested Builder to
 * assemble it and a nested adapter that converts it to and from the wire format. The adapter's
 * decode fills a Builder field by field and then calls build. newBuilder and redact go the other
 * way, copying an existing message back into a Builder. Bytes under unrecognised tags are kept as
 * unknown fields, so they survive a decode followed by re-encoding and take part in equals and
 * hashCode.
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

public final class GetComplaintRsp extends Message<GetComplaintRsp, GetComplaintRsp.Builder> {
    /**
     * Shared adapter used to size, encode, decode and redact this message; each list element goes
     * through Content.ADAPTER.
     */
    public static final ProtoAdapter<GetComplaintRsp> ADAPTER = new GetComplaintRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetComplaintRsp.class);
    private static final long serialVersionUID = 0;
    public final List<Content> content;

    public GetComplaintRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public GetComplaintRsp(List list, ByteString byteString) {
        super(byteString);
        // immutableCopyOf stores a read-only copy, so later changes to the caller's list or to a
        // Builder's list do not alter this message.
        this.content = immutableCopyOf("content", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a mutable copy, so editing it leaves this message's list untouched.
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (!(obj instanceof GetComplaintRsp)) {
                equal = false;
            } else {
                GetComplaintRsp getComplaintRsp = (GetComplaintRsp) obj;
                // Messages are equal only when both the content lists and the retained
                // unknown-field bytes match, so a message decoded with extra tags differs from one
                // built without them.
                if (!(equals(unknownFields(), getComplaintRsp.unknownFields()) && equals(this.content, getComplaintRsp.content))) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is computed once and cached in the inherited hashCode field; a computed value
        // of zero looks the same as "not cached" and is recomputed on each call.
        if (result == 0) {
            result = (this.content != null ? this.content.hashCode() : 1) + (unknownFields().hashCode() * 37);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.content != null) {
            stringBuilder.append(", content=").append(this.content);
        }
        // Every appended part starts with ", ", so replacing the first two characters gives, for
        // one entry, "GetComplaintRsp{content=[...]}"; with nothing appended the result is
        // "GetComplaintRsp{}".
        return stringBuilder.replace(0, 2, "GetComplaintRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetComplaintRsp, Builder> {
        public List<Content> content = GetComplaintRsp.newMutableList();

        /**
         * Null elements are rejected, then the given list itself is stored rather than copied;
         * build makes the immutable copy.
         */
        public Builder content(List list) {
            GetComplaintRsp.checkElementsNotNull(list);
            this.content = list;
            return this;
        }

        public GetComplaintRsp build() {
            return new GetComplaintRsp(this.content, super.buildUnknownFields());
        }
    }

    /**
     * Extends the raw ProtoAdapter, so the framework calls the Object overloads below, which cast
     * to GetComplaintRsp and delegate; passing any other type throws ClassCastException.
     */
    static final class GetComplaintRspAdapter extends ProtoAdapter {
        GetComplaintRspAdapter(FieldEncoding fieldEncoding, Class cls) {
            super(fieldEncoding, cls);
        }

        public int encodedSize(GetComplaintRsp getComplaintRsp) {
            // Each list element is sized with tag 2, and the bytes of the kept unknown fields are
            // added.
            return (getComplaintRsp.unknownFields().size() + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, getComplaintRsp.content));
        }

        public int encodedSize(Object obj) {
            return encodedSize((GetComplaintRsp) obj);
        }

        public void encode(ProtoWriter protoWriter, GetComplaintRsp getComplaintRsp) throws IOException {
            if (getComplaintRsp.content != null) {
                Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, getComplaintRsp.content);
            }
            // Unknown fields are written after the known field, matching what encodedSize counts.
            protoWriter.writeBytes(getComplaintRsp.unknownFields());
        }

        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (GetComplaintRsp) obj);
        }

        public GetComplaintRsp decode(ProtoReader protoReader) throws IOException {
            GetComplaintRsp.Builder getComplaintRspBuilder = new GetComplaintRsp.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the bytes of the enclosing message are used up.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 2:
                        // Each occurrence of tag 2 appends one more decoded Content, so entries
                        // accumulate in arrival order.
                        getComplaintRspBuilder.content.add(Content.ADAPTER.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so re-encoding reproduces it.
                        getComplaintRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Closes the scope opened by beginMessage, so it has to come after the loop.
            protoReader.endMessage(beginMessage);
            return getComplaintRspBuilder.build();
        }

        public GetComplaintRsp redact(GetComplaintRsp getComplaintRsp) {
            GetComplaintRsp.Builder newBuilder = getComplaintRsp.newBuilder();
            // Redacts each element in place through Content's adapter, then drops unknown fields
            // so only known, redacted data remains.
            GetComplaintRsp.redactElements(newBuilder.content, Content.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        public Object redact(Object obj) {
            return redact((GetComplaintRsp) obj);
        }
    }
}
