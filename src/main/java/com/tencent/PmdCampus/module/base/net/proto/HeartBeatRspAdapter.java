package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for HeartBeatRsp. Tag 1 is the repeated AidMsg list.
 */
final class HeartBeatRspAdapter extends ProtoAdapter<HeartBeatRsp> {
  HeartBeatRspAdapter(FieldEncoding fieldEncoding, Class<HeartBeatRsp> type) {
    super(fieldEncoding, type);
  }

  @Override
  public int encodedSize(HeartBeatRsp value) {
    return AidMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msgs)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, HeartBeatRsp value) throws IOException {
    if (value.msgs != null) AidMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msgs);
    // Unknown fields are written after the known ones, so data this class does not model survives
    // a round trip.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public HeartBeatRsp decode(ProtoReader reader) throws IOException {
    HeartBeatRsp$Builder builder = new HeartBeatRsp$Builder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Each tag-1 record adds one element, so repeated entries accumulate in the order they
        // arrive.
        case 1: builder.msgs.add((AidMsg) AidMsg.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          // Unrecognised tags are kept with their wire encoding instead of being dropped.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }

  @Override
  public HeartBeatRsp redact(HeartBeatRsp value) {
    HeartBeatRsp$Builder builder = value.newBuilder();
    HeartBeatRsp.redactElements(builder.msgs, AidMsg.ADAPTER);
    // After the elements are redacted, unknown fields are also removed.
    builder.clearUnknownFields();
    return builder.build();
  }
}
