/*
 * Holds a school as a Wire protobuf message with an integer id and a text name, plus any
 * unrecognised wire fields. Messages are made through the nested Builder, loaded back into one by
 * newBuilder, and turned into bytes and back by the shared ADAPTER defined in SchoolAdapter.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class School extends Message<School, School.Builder> {
    public static final ProtoAdapter<School> ADAPTER = new SchoolAdapter(FieldEncoding.LENGTH_DELIMITED, School.class);

    public static final Integer DEFAULT_ID = Integer.valueOf(0);

    /**
     * Not used when building or decoding, so a School without field 2 has a null name rather than
     * an empty one.
     */
    public static final String DEFAULT_NAME = "";

    private static final long serialVersionUID = 0L;

    public final Integer id;

    public final String name;

    public School(Integer id, String name) {
        this(id, name, ByteString.EMPTY);
    }

    public School(Integer id, String name, ByteString unknownFields) {
        super(unknownFields);
        this.id = id;
        this.name = name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof School)) {
            return false;
        }
        School o = (School) other;
        // Unknown fields are compared first, so a School carrying extra wire fields differs from
        // one that has the same id and name but no extra fields.
        return equals(unknownFields(), o.unknownFields())
                && equals(id, o.id)
                && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        // Reuses the cached hash when it is non-zero; otherwise it folds unknown fields, id and
        // name together with the multiplier 37.
        int result = hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(id != null) {
            builder.append(", id=").append(id);
        }
        if(name != null) {
            builder.append(", name=").append(name);
        }
        // For example, id 7 with a null name gives ", id=7", which becomes School{id=7}.
        return builder.replace(0, 2, "School{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<School, Builder> {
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

        @Override
        public School build() {
            return new School(id, name, buildUnknownFields());
        }
    }
}
