/*
 * Defines an immutable protobuf message with four optional string fields, created through its
 * nested Builder and serialized by the shared ADAPTER. newBuilder copies every field and the
 * preserved unknown bytes into a fresh Builder, and build turns them into a new Banner, so changes
 * are made on a copy. equals, hashCode and toString all take the unknown bytes and the four
 * strings into account.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Banner extends Message<Banner, Banner.Builder> {
  /**
   * One adapter instance handles all encoding and decoding. LENGTH_DELIMITED means a Banner is
   * written as a length-prefixed value when it is nested inside another message.
   */
  public static final ProtoAdapter<Banner> ADAPTER = new BannerAdapter(FieldEncoding.LENGTH_DELIMITED, Banner.class);

  public final String cover;

  public final String tag;

  public final String title;

  public final String url;

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_COVER = "";

  public static final String DEFAULT_TAG = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_URL = "";

  /**
   * Creates a message with no unknown fields, so encoding writes only the four strings.
   */
  public Banner(String cover, String tag, String title, String url) {
    this(cover, tag, title, url, ByteString.EMPTY);
  }

  public Banner(String cover, String tag, String title, String url, ByteString unknownFields) {
    super(unknownFields);
    this.cover = cover;
    this.tag = tag;
    this.title = title;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cover = cover;
    builder.tag = tag;
    builder.title = title;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Banner)) return false;
    Banner o = (Banner) other;
    return equals(unknownFields(), o.unknownFields())
        && equals(cover, o.cover)
        && equals(tag, o.tag)
        && equals(title, o.title)
        && equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash has not been computed yet, so a message whose real hash
    // is 0 recomputes it on every call. The multiply-by-37 chain makes field order matter, so
    // swapping the values of tag and title normally changes the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cover != null ? cover.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cover != null) builder.append(", cover=").append(cover);
    if (tag != null) builder.append(", tag=").append(tag);
    if (title != null) builder.append(", title=").append(title);
    if (url != null) builder.append(", url=").append(url);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix: cover "a" with the rest null gives "Banner{cover=a}". With every
    // field null the buffer is empty, replace clamps its end to 0, and the result is "Banner{}".
    return builder.replace(0, 2, "Banner{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<Banner, Builder> {
      public String cover;

      public String tag;

      public String title;

      public String url;

      public Builder() {
      }

      public Builder cover(String cover) {
        this.cover = cover;
        return this;
      }

      public Builder tag(String tag) {
        this.tag = tag;
        return this;
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      public Builder url(String url) {
        this.url = url;
        return this;
      }

      @Override
      public Banner build() {
        return new Banner(cover, tag, title, url, buildUnknownFields());
      }
    }
}
