/*
 * Holds a tag record with a text label, a numeric type and a numeric count, each optional and null
 * when unset, and publishes TagAdapter as its shared wire adapter. Builder collects values from
 * callers or from TagAdapter.decode, and build() fixes them together with any unknown bytes.
 * newBuilder goes the other way so a copy can be edited. This class's constructors and Builder do
 * not read the DEFAULT_ constants.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * 标签结构
 */
public final class Tag extends Message<Tag, Tag.Builder> {

    public static final String DEFAULT_TEXT = "";

    public static final Integer DEFAULT_TYPE = 0;

    public static final Integer DEFAULT_COUNT = 0;

    private static final long serialVersionUID = 0L;

    /**
     * 标签名字
     */
    public final String text;

    /**
     * 标签类型
     */
    public final Integer type;

    /**
     * 标签计数
     */
    public final Integer count;

    public Tag(String text, Integer type, Integer count) {
        this(text, type, count, ByteString.EMPTY);
    }

    public Tag(String text, Integer type, Integer count, ByteString unknownFields) {
        // Fields are stored as given, and null means the field is absent and will be left out when
        // encoded.
        super(unknownFields);
        this.text = text;
        this.type = type;
        this.count = count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = text;
        builder.type = type;
        builder.count = count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Tag)) return false;
        Tag o = (Tag) other;
        // Equality also covers the unknown bytes, so a Tag decoded with extra fields differs from
        // one built with the same text, type and count.
        return equals(unknownFields(), o.unknownFields())
                && equals(text, o.text)
                && equals(type, o.type)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // Cached after the first nonzero result. A null field adds 0, the same as a zero Integer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (text != null) builder.append(", text=").append(text);
        if (type != null) builder.append(", type=").append(type);
        if (count != null) builder.append(", count=").append(count);
        // The leading ", " from the first present field is replaced by the prefix, so text=hot
        // with count=3 gives "Tag{text=hot, count=3}".
        return builder.replace(0, 2, "Tag{").append('}').toString();
    }

    public static final ProtoAdapter<Tag> ADAPTER = new TagAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Tag.class
    );

    public static final class Builder extends Message.Builder<Tag, Builder> {

      public String text;

      public Integer type;

      public Integer count;

      /**
       * All fields start null.
       */
      public Builder() {
      }

      /**
       * 标签名字
       */
      public Builder text(String text) {
        this.text = text;
        return this;
      }

      /**
       * 标签类型
       */
      public Builder type(Integer type) {
        this.type = type;
        return this;
      }

      /**
       * 标签计数
       */
      public Builder count(Integer count) {
        this.count = count;
        return this;
      }

      @Override
      public Tag build() {
        // No field is required, and unset fields stay null in the built Tag.
        return new Tag(text, type, count, buildUnknownFields());
      }
    }
}
