/*
 * Holds an optional Picture for a picture deletion request, together with any unknown-field bytes
 * read off the wire. DelPictureReqAdapter builds instances through the nested Builder while
 * decoding and reads pic and the unknown fields back when encoding. newBuilder copies both, so
 * build returns an equal message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class DelPictureReq extends Message<DelPictureReq, DelPictureReq.Builder> {
  public static final ProtoAdapter<DelPictureReq> ADAPTER = new DelPictureReqAdapter(FieldEncoding.LENGTH_DELIMITED, DelPictureReq.class);

  private static final long serialVersionUID = 0L;

  public final Picture pic;

  public DelPictureReq(Picture pic) {
    this(pic, ByteString.EMPTY);
  }

  public DelPictureReq(Picture pic, ByteString unknownFields) {
    super(unknownFields);
    this.pic = pic;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pic = pic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if(other == this) return true;
    if(!(other instanceof DelPictureReq)) return false;
    DelPictureReq o = (DelPictureReq) other;
    return equals(unknownFields(), o.unknownFields())
    && equals(pic, o.pic);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field; 0 means not yet computed, so a result
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if(result != 0) return result;
    result = unknownFields().hashCode();
    result = result * 37 + (pic != null ? pic.hashCode() : 0);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(pic != null) builder.append(", pic=").append(pic);
    // Each present field appends a leading ", " that replace(0, 2, ...) overwrites with the
    // prefix; with pic null the builder is empty and the result is DelPictureReq{}.
    return builder.replace(0, 2, "DelPictureReq{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<DelPictureReq, Builder> {
      public Picture pic;

      public Builder pic(Picture pic) {
        this.pic = pic;
        return this;
      }

      @Override
      public DelPictureReq build() {
        return new DelPictureReq(pic, super.buildUnknownFields());
      }
    }
}
