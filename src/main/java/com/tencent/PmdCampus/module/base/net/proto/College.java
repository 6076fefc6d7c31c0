/*
 * Holds an immutable protobuf message with an optional int32 id and an optional string name, plus
 * any unknown fields kept from decoding. Builder collects values and build() produces the message;
 * newBuilder() copies an instance back into a builder for edits, and CollegeAdapter in ADAPTER
 * handles the byte conversion.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class College extends Message<College, College.Builder> {
    public static final ProtoAdapter<College> ADAPTER = new CollegeAdapter(FieldEncoding.LENGTH_DELIMITED, College.class);
    /**
     * Neither default is applied by the constructor, so an id or name missing from the data stays
     * null.
     */
    public static final Integer DEFAULT_ID = Integer.valueOf(0);
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    public final Integer id;
    public final String name;

    public College(Integer id, String name) {
        this(id, name, ByteString.EMPTY);
    }

    /**
     * byteString carries unknown fields so a decoded message re-encodes them unchanged.
     */
    public College(Integer id, String name, ByteString byteString) {
        super(byteString);
        this.id = id;
        this.name = name;
    }

    public Builder newBuilder() {
        Builder collegeBuilder = new Builder();
        collegeBuilder.id = this.id;
        collegeBuilder.name = this.name;
        collegeBuilder.addUnknownFields(unknownFields());
        return collegeBuilder;
    }

    /**
     * Equal only when id, name and the unknown-field bytes all match.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof College)) {
            return false;
        }
        College college = (College) obj;
        if (equals(unknownFields(), college.unknownFields()) && equals(this.id, college.id) && equals(this.name, college.name)) {
            return true;
        }
        return false;
    }

    /**
     * Cached in the inherited hashCode field after the first computation, combining unknown
     * fields, id and name with the multiplier 37; a null id or name contributes 0, and a computed
     * value of 0 is recomputed on every call.
     */
    public int hashCode() {
        int nameHash;
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = ((unknownFields().hashCode() * 37) + (this.id != null ? this.id.hashCode() : 0)) * 37;
            if (this.name != null) {
                nameHash = this.name.hashCode();
            } else {
                nameHash = 0;
            }
            this.hashCode = hashCode + nameHash;
            result = this.hashCode;
        }
        return result;
    }

    /**
     * Builds the text from present fields with leading separators and replaces the first comma and
     * space with the class name, so id = 5 and name = "ab" give College{id=5, name=ab}.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.id != null) {
            stringBuilder.append(", id=").append(this.id);
        }
        if (this.name != null) {
            stringBuilder.append(", name=").append(this.name);
        }
        return stringBuilder.replace(0, 2, "College{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<College, Builder> {
        public Integer id;
        public String name;

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Includes the unknown fields gathered while decoding.
         */
        public College build() {
            return new College(this.id, this.name, buildUnknownFields());
        }
    }
}
