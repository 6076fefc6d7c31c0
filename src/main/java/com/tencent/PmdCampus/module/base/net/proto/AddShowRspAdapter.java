/*
 * Codec between AddShowRsp and protobuf bytes. encode writes the show as tag 1, followed by any
 * stored unknown fields. decode reads tags into a builder until the message ends. encodedSize
 * reports exactly what encode will write. redact makes a copy whose show is redacted through its
 * own adapter and whose unknown fields are dropped. The Object overloads cast and forward, so a
 * wrong argument type throws ClassCastException.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class AddShowRspAdapter extends ProtoAdapter {
    AddShowRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (AddShowRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((AddShowRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((AddShowRsp) obj);
    }

    public int encodedSize(AddShowRsp addShowRsp) {
        // Has to agree with encode byte for byte; an absent show is counted as 0, just as encode
        // omits it.
        return (addShowRsp.show != null ? Show.ADAPTER.encodedSizeWithTag(1, addShowRsp.show) : 0) + addShowRsp.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, AddShowRsp addShowRsp) throws IOException {
        if (addShowRsp.show != null) {
            Show.ADAPTER.encodeWithTag(protoWriter, 1, addShowRsp.show);
        }
        // Appending the unknown fields preserves fields this class does not model when a decoded
        // message is encoded again.
        protoWriter.writeBytes(addShowRsp.unknownFields());
    }

    public AddShowRsp decode(ProtoReader protoReader) throws IOException {
        AddShowRsp.Builder addShowRspBuilder = new AddShowRsp.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // A tag of -1 means this message's bytes have all been read.
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // If tag 1 repeats, the later show replaces the earlier one in the builder.
                    addShowRspBuilder.show(Show.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Unrecognized tags are read raw by wire type and saved as unknown fields, not
                    // skipped.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    addShowRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // Pairs with the beginMessage call above, using the token it returned.
        protoReader.endMessage(beginMessage);
        return addShowRspBuilder.build();
    }

    public AddShowRsp redact(AddShowRsp addShowRsp) {
        AddShowRsp.Builder newBuilder = addShowRsp.newBuilder();
        if (newBuilder.show != null) {
            newBuilder.show = Show.ADAPTER.redact(newBuilder.show);
        }
        // The redacted copy carries no unknown fields.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
