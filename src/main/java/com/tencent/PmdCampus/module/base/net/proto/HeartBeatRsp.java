package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Heartbeat response holding repeated AidMsg entries under tag 1. Instances are not changed in
 * place; edits go through newBuilder().
 */
public final class HeartBeatRsp extends Message {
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
  public HeartBeatRsp$Builder newBuilder() {
    HeartBeatRsp$Builder builder = new HeartBeatRsp$Builder();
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
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A real
    // hash of 0 is simply recomputed on each call.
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
    // replace(0, 2) strips the ", " before the first field, so a set list gives
    // "HeartBeatRsp{msgs=[...]}".
    return builder.replace(0, 2, "HeartBeatRsp{").append('}').toString();
  }
}
