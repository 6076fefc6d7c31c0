/*
 * Holds a heartbeat response made of a repeated list of AidMsg values, and converts it to and from
 * the protobuf wire format with the Wire library. Callers create instances through Builder or the
 * constructors. The nested adapter writes every list element under tag 1 and then any unknown
 * bytes. It reads them back by appending each tag-1 element to a builder list. Tags the decoder
 * does not recognise are kept as unknown fields so that re-encoding keeps them. A built instance
 * does not change; newBuilder starts a builder from the current list and unknown fields for edits.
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

public final class HeartBeatRsp extends Message<HeartBeatRsp, HeartBeatRsp.Builder> {
  /**
   * Shared adapter used by encode, by decode and by enclosing messages. It is LENGTH_DELIMITED
   * because a message nested in another message is written with a length prefix.
   */
  public static final ProtoAdapter<HeartBeatRsp> ADAPTER = new HeartBeatRspAdapter(FieldEncoding.LENGTH_DELIMITED, HeartBeatRsp.class);
  
  private static final long serialVersionUID = 0L;

  public final List<AidMsg> msgs;

  public HeartBeatRsp(List<AidMsg> msgs) {
    this(msgs, ByteString.EMPTY);
  }

  public HeartBeatRsp(List<AidMsg> msgs, ByteString unknownFields) {
    super(unknownFields);
    this.msgs = immutableCopyOf("msgs", msgs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msgs = copyOf("msgs", msgs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeartBeatRsp)) return false;
    HeartBeatRsp o2 = (HeartBeatRsp) o;
    return equals(unknownFields(), o2.unknownFields()) && equals(msgs, o2.msgs);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // hash that really comes out as zero is recomputed on every call. An absent list contributes 1
    // instead of its hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msgs != null ? msgs.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msgs != null) builder.append(", msgs=").append(msgs);
    // Every field is appended with a leading ", " and the first two characters are then replaced
    // by the class prefix, which gives HeartBeatRsp{msgs=[...]}.
    return builder.replace(0, 2, "HeartBeatRsp{").append('}').toString();
  }

    public static final class Builder extends Message.Builder<HeartBeatRsp, Builder> {
      public List<AidMsg> msgs;

      public Builder() {
        // Starting with an empty mutable list lets the decoder append elements one at a time
        // without a null check.
        msgs = HeartBeatRsp.newMutableList();
      }

      public Builder msgs(List<AidMsg> msgs) {
        // Only the elements are checked. The caller's list is held by reference, so changes made
        // to it before build() are seen.
        HeartBeatRsp.checkElementsNotNull(msgs);
        this.msgs = msgs;
        return this;
      }

      @Override
      public HeartBeatRsp build() {
        return new HeartBeatRsp(msgs, buildUnknownFields());
      }
    }

    static final class HeartBeatRspAdapter extends ProtoAdapter<HeartBeatRsp> {
      HeartBeatRspAdapter(FieldEncoding fieldEncoding, Class<HeartBeatRsp> type) {
        super(fieldEncoding, type);
      }

      @Override
      public int encodedSize(HeartBeatRsp value) {
        // Must match exactly what encode writes: the tagged size of every list element plus the
        // raw unknown-field bytes.
        return AidMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msgs)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, HeartBeatRsp value) throws IOException {
        if (value.msgs != null) AidMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msgs);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public HeartBeatRsp decode(ProtoReader reader) throws IOException {
        HeartBeatRsp.Builder builder = new HeartBeatRsp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Tag 1 may appear many times, and each occurrence is one AidMsg appended in arrival
            // order.
            case 1: builder.msgs.add(AidMsg.ADAPTER.decode(reader)); break;
            default: {
              // Any other tag is read with its own wire encoding and stored as an unknown field,
              // so fields this code does not declare survive a decode and re-encode.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public HeartBeatRsp redact(HeartBeatRsp value) {
        HeartBeatRsp.Builder builder = value.newBuilder();
        // Redacts each list element through AidMsg's adapter and drops the unknown fields.
        HeartBeatRsp.redactElements(builder.msgs, AidMsg.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
}
