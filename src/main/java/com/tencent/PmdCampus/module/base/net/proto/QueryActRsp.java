/*
 * Models a response carrying a list of Act messages in repeated field 1. Decode appends one Act
 * per tag-1 entry into the builder's mutable list, and the constructor passes that list through
 * immutableCopyOf so the built message's acts cannot be changed. newBuilder hands out a separate
 * mutable copy, so editing a builder does not alter the message it came from. Redact runs each Act
 * through its own adapter.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryActRsp extends Message<QueryActRsp, QueryActRsp.Builder> {
    public static final ProtoAdapter<QueryActRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryActRsp.class) {

        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryActRsp) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryActRsp) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryActRsp) obj);
        }

        public int encodedSize(QueryActRsp queryActRsp) {
            // The repeated adapter sums tag plus length-prefixed size for each element, so an
            // empty list adds nothing, and two Acts of 10 bytes each add 24 (one tag byte and one
            // length byte apiece).
            return Act.ADAPTER.asRepeated().encodedSizeWithTag(1, queryActRsp.acts) + queryActRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryActRsp queryActRsp) throws IOException {
            if (queryActRsp.acts != null) {
                Act.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryActRsp.acts);
            }
            protoWriter.writeBytes(queryActRsp.unknownFields());
        }

        public QueryActRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                FieldEncoding peekFieldEncoding;
                // Tag 1 may appear any number of times; each occurrence is one element appended in
                // wire order, so list order matches the input.
                switch (nextTag) {
                    case -1:
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    case 1:
                        builder.acts.add(Act.ADAPTER.decode(protoReader));
                        break;
                    default:
                        peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public QueryActRsp redact(QueryActRsp queryActRsp) {
            Builder newBuilder = queryActRsp.newBuilder();
            // redactElements redacts the Acts in the builder's list, which newBuilder has already
            // made a separate copy, so the original message is left as it was.
            redactElements(newBuilder.acts, Act.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final List<Act> acts;

    public QueryActRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public QueryActRsp(List list, ByteString byteString) {
        super(byteString);
        this.acts = immutableCopyOf("acts", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.acts = copyOf("acts", this.acts);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryActRsp)) {
            return false;
        }
        QueryActRsp queryActRsp = (QueryActRsp) obj;
        return equals(unknownFields(), queryActRsp.unknownFields()) && equals(this.acts, queryActRsp.acts);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Folds the unknown-field hash times 37 with the list's hash; the result is cached in
            // the inherited field unless it comes out as 0.
            result = (unknownFields().hashCode() * 37) + (this.acts != null ? this.acts.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.acts != null) {
            stringBuilder.append(", acts=").append(this.acts);
        }
        return stringBuilder.replace(0, 2, "QueryActRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryActRsp, Builder> {
        public List<Act> acts = QueryActRsp.newMutableList();

        public Builder acts(List<Act> acts) {
            // Rejects lists containing null elements before storing the given list; build then
            // passes it through immutableCopyOf.
            QueryActRsp.checkElementsNotNull(acts);
            this.acts = acts;
            return this;
        }

        public QueryActRsp build() {
            return new QueryActRsp(this.acts, buildUnknownFields());
        }
    }
}
