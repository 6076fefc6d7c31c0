/*
 * Protobuf message carrying a single repeated field, content, a list of Content messages, together
 * with its builder and, as a nested class, its adapter. Decoding starts a Builder with an empty
 * mutable list, appends each tag-1 element in arrival order and then builds the message.
 * newBuilder goes the other way by copying the list back into a mutable one for editing. Equality
 * and hashing look only at the list and the unknown fields.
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

public final class FeedbackReq extends Message<FeedbackReq, FeedbackReq.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<FeedbackReq> ADAPTER = new ProtoAdapter_FeedbackReq(FieldEncoding.LENGTH_DELIMITED, FeedbackReq.class);
    public final List<Content> content;

    public FeedbackReq(List list) {
        this(list, ByteString.EMPTY);
    }

    public FeedbackReq(List list, ByteString byteString) {
        super(byteString);
        // content holds the immutableCopyOf result rather than the list passed in; newBuilder
        // later takes a mutable copyOf it for editing.
        this.content = immutableCopyOf("content", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets callers add to builder.content without touching this message's list.
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedbackReq)) {
            return false;
        }
        FeedbackReq feedbackReq = (FeedbackReq) obj;
        if (unknownFields().equals(feedbackReq.unknownFields()) && equals(this.content, feedbackReq.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A null list would contribute 1 here; with unknown-fields hash u and list hash c the
        // result is u*37 + c, cached in the inherited field, where 0 means not yet computed.
        hashCode = (this.content != null ? this.content.hashCode() : 1) + (unknownFields().hashCode() * 37);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.content != null) {
            stringBuilder.append(", content=").append(this.content);
        }
        // When content is set the output reads like FeedbackReq{content=[...]}; the replace strips
        // the leading ", ".
        return stringBuilder.replace(0, 2, "FeedbackReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedbackReq, Builder> {
        /**
         * Starts as an empty mutable list so decode can append elements directly without calling
         * the setter.
         */
        public List<Content> content = FeedbackReq.newMutableList();

        public Builder content(List list) {
            // The elements are checked before the list is stored; the builder then keeps that very
            // list, so later changes the caller makes to it show up in the next build().
            FeedbackReq.checkElementsNotNull(list);
            this.content = list;
            return this;
        }

        public FeedbackReq build() {
            return new FeedbackReq(this.content, buildUnknownFields());
        }
    }

    static final class ProtoAdapter_FeedbackReq extends ProtoAdapter {
        ProtoAdapter_FeedbackReq(FieldEncoding fieldEncoding, Class cls) {
            super(fieldEncoding, cls);
        }

        // Raw adapter entry points delegate to the typed versions below.
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (FeedbackReq) obj);
        }

        public int encodedSize(Object obj) {
            return encodedSize((FeedbackReq) obj);
        }

        public Object redact(Object obj) {
            return redact((FeedbackReq) obj);
        }

        public void encode(ProtoWriter protoWriter, FeedbackReq feedbackReq) throws IOException {
            if (feedbackReq.content != null) {
                // asRepeated writes each element as its own tag-1 field in list order; an empty
                // list writes nothing.
                Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, feedbackReq.content);
            }
            protoWriter.writeBytes(feedbackReq.unknownFields());
        }

        public int encodedSize(FeedbackReq feedbackReq) {
            int contentSize = 0;
            if (feedbackReq.content != null) {
                // Sized with the same repeated adapter as encode so the length prefix matches the
                // written bytes.
                contentSize = Content.ADAPTER.asRepeated().encodedSizeWithTag(1, feedbackReq.content);
            }
            return contentSize + feedbackReq.unknownFields().size();
        }

        public FeedbackReq decode(ProtoReader protoReader) throws IOException {
            FeedbackReq.Builder builder = new FeedbackReq.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                FieldEncoding peekFieldEncoding;
                switch (nextTag) {
                    case 1:
                        // Each occurrence of tag 1 appends one element, so element order on the
                        // wire becomes list order.
                        builder.content.add(Content.ADAPTER.decode(protoReader));
                        break;
                    default:
                        peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its encoding and kept as
                        // an unknown field.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public FeedbackReq redact(FeedbackReq feedbackReq) {
            FeedbackReq.Builder newBuilder = feedbackReq.newBuilder();
            // Redacts each Content element in the builder's list, which came from copyOf in
            // newBuilder.
            FeedbackReq.redactElements(newBuilder.content, Content.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
