/*
 * Holds a repeated College list as protobuf field 2 of a Wire response, keeping any other tags as
 * unknown bytes. Decoding appends each tag-2 record to the Builder's list, and build() stores that
 * list in the immutable message. encode and encodedSize both treat the list element by element
 * under tag 2, followed by the unknown bytes. newBuilder hands back a mutable copy of the list,
 * which redact edits in place to redact every College and then drops the unknown fields.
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

public final class GetCollegeRsp extends Message {
    public static final ProtoAdapter<GetCollegeRsp> ADAPTER = new ProtoAdapter<GetCollegeRsp>( FieldEncoding.LENGTH_DELIMITED,
            GetCollegeRsp.class) {
        public GetCollegeRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                switch (nextTag) {
                    case -1:
                        protoReader.endMessage(token);
                        return builder.build();
                    case 2:
                        // Each tag-2 record decodes one College and appends it, so the list keeps
                        // the order of the wire; no record gives an empty list.
                        builder.colleges.add(College.ADAPTER.decode(protoReader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetCollegeRsp getCollegeRsp) throws IOException {
            if (getCollegeRsp.colleges != null) {
                // asRepeated writes a separate tag-2 record for every element, so an empty list
                // writes nothing.
                College.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, getCollegeRsp.colleges);
            }
            protoWriter.writeBytes(getCollegeRsp.unknownFields());
        }

        public int encodedSize(GetCollegeRsp getCollegeRsp) {
            // Sums the size of every tagged element plus the unknown bytes. For example, two
            // colleges of 8 bytes each and 2 unknown bytes give 18.
            return College.ADAPTER.asRepeated().encodedSizeWithTag(2, getCollegeRsp.colleges) + getCollegeRsp.unknownFields().size();
        }

        public GetCollegeRsp redact(GetCollegeRsp getCollegeRsp) {
            Builder newBuilder = getCollegeRsp.newBuilder();
            // Redacts every College in the builder's mutable list before the copy is built.
            redactElements(newBuilder.colleges, College.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final List<College> colleges;

    public GetCollegeRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public GetCollegeRsp(List list, ByteString byteString) {
        super(byteString);
        // The list is stored via immutableCopyOf, labelled with the field name, rather than
        // assigned directly.
        this.colleges = immutableCopyOf("colleges", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // copyOf gives the builder its own list to edit, so changes made through the builder do
        // not reach this instance.
        builder.colleges = copyOf("colleges", this.colleges);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCollegeRsp)) {
            return false;
        }
        GetCollegeRsp getCollegeRsp = (GetCollegeRsp) obj;
        if (equals(unknownFields(), getCollegeRsp.unknownFields()) && equals(this.colleges, getCollegeRsp.colleges)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The list's hash combines its element hashes in order, so the same colleges in a
            // different order usually hash differently; a null list would contribute 1.
            result = (unknownFields().hashCode() * 37) + (this.colleges != null ? this.colleges.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.colleges != null) {
            stringBuilder.append(", colleges=").append(this.colleges);
        }
        stringBuilder.replace(0, 2, "GetCollegeRsp{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        /**
         * Starts as an empty mutable list, so decode can append to it without creating one first.
         */
        public List<College> colleges = GetCollegeRsp.newMutableList();

        public Builder colleges(List list) {
            // Every element is checked for null before the list is stored, and the builder then
            // holds the caller's list itself until build().
            Message.checkElementsNotNull(list);
            this.colleges = list;
            return this;
        }

        public GetCollegeRsp build() {
            return new GetCollegeRsp(this.colleges, buildUnknownFields());
        }
    }
}
