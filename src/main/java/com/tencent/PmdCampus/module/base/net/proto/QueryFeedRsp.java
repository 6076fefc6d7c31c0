/*
 * Holds a protobuf response that pairs a repeated list of Feed messages (tag 1) with an optional
 * int32 theend (tag 2), and converts it to and from the wire format through the static ADAPTER.
 * Decoding fills a mutable Builder field by field and then calls build(), which freezes the list
 * into an immutable copy. newBuilder() goes the other way with a mutable copy, so edits to a
 * builder never reach the instance it came from. Tags this class does not model are kept as raw
 * bytes and written back on encode.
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

public final class QueryFeedRsp extends Message {
  /**
   * The Object overloads only cast and delegate to the typed overloads below, so passing any other
   * type fails with ClassCastException.
   */
  public static final ProtoAdapter<QueryFeedRsp> ADAPTER = new ProtoAdapter( FieldEncoding.LENGTH_DELIMITED, QueryFeedRsp.class) {
    public void encode( ProtoWriter writer, Object value) throws IOException {
      encode( writer, (QueryFeedRsp) value);
    }

    public int encodedSize( Object value) {
      return encodedSize( (QueryFeedRsp) value);
    }

    public Object redact( Object value) {
      return redact( (QueryFeedRsp) value);
    }

    // Must agree byte for byte with encode: an empty feeds list and a null theend each add zero,
    // and unknown bytes are counted at their stored length.
    public int encodedSize( QueryFeedRsp in) {
      return Feed.ADAPTER.asRepeated().encodedSizeWithTag(1, in.feeds)
          + ( in.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, in.theend) : 0)
          + in.unknownFields().size();
    }

    public void encode( ProtoWriter writer, QueryFeedRsp in) throws IOException {
      if (in.feeds != null) Feed.ADAPTER.asRepeated().encodeWithTag(writer, 1, in.feeds);
      if (in.theend != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, in.theend);
      // Unknown bytes always go after the known fields, so their original position among known
      // fields is not kept.
      writer.writeBytes(in.unknownFields());
    }

    @Override
    public QueryFeedRsp decode( ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader stops at this
      // message's length boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one Feed, so elements pile up in wire order; a repeated
          // tag 2 instead overwrites, and the last value wins.
          case 1: builder.feeds.add(Feed.ADAPTER.decode(reader)); break;
          case 2: builder.theend(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their own wire encoding and stored, so skipping them
            // never desynchronises the stream.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    // Redacts each feed through Feed.ADAPTER and drops unknown fields; theend passes through
    // unchanged.
    public QueryFeedRsp redact( QueryFeedRsp in) {
      Builder builder = in.newBuilder();
      QueryFeedRsp.redactElements(builder.feeds, Feed.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  };

  /**
   * Decode leaves theend null when tag 2 is absent; this constant is not applied automatically.
   */
  public static final Integer DEFAULT_THEEND = 0;

  private static final long serialVersionUID = 0L;

  public final List<Feed> feeds;

  public final Integer theend;

  public QueryFeedRsp( List<Feed> feeds, Integer theend) {
    this(feeds, theend, ByteString.EMPTY);
  }

  public QueryFeedRsp( List<Feed> feeds, Integer theend, ByteString unknownFields) {
    super(unknownFields);
    this.feeds = immutableCopyOf("feeds", feeds);
    this.theend = theend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feeds = copyOf("feeds", feeds);
    builder.theend = theend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals( Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryFeedRsp)) return false;
    QueryFeedRsp o = (QueryFeedRsp) other;
    // Unknown fields take part in equality, so two responses with identical feeds and theend but
    // different stray bytes are unequal.
    return equals(unknownFields(), o.unknownFields())
        && equals(feeds, o.feeds)
        && equals(theend, o.theend);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a message whose real hash is 0 recomputes on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feeds != null ? feeds.hashCode() : 1);
      result = result * 37 + (theend != null ? theend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (feeds != null) builder.append(", feeds=").append(feeds);
    if (theend != null) builder.append(", theend=").append(theend);
    // Each present field adds a leading ", "; replacing the first two characters turns that into
    // the class prefix, e.g. theend=3 with empty feeds gives QueryFeedRsp{feeds=[], theend=3}, and
    // with nothing appended it gives QueryFeedRsp{}.
    return builder.replace(0, 2, "QueryFeedRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder {
    public List<Feed> feeds;

    public Integer theend;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements directly without calling
      // feeds().
      feeds = QueryFeedRsp.newMutableList();
    }

    public Builder feeds( List<Feed> feeds) {
      // Null elements are rejected here, but the list is stored by reference; the copy only
      // happens when build() runs.
      QueryFeedRsp.checkElementsNotNull(feeds);
      this.feeds = feeds;
      return this;
    }

    public Builder theend( Integer theend) {
      this.theend = theend;
      return this;
    }

    @Override
    public QueryFeedRsp build() {
      return new QueryFeedRsp(feeds, theend, buildUnknownFields());
    }
  }
}
