/*
 * Codec between AddOrderRsp and protobuf bytes. encode writes order as tag 1 and balance as tag 2,
 * then appends the stored unknown fields. decode reads tags until the message ends and feeds them
 * into a builder. encodedSize follows encode field for field. redact returns a copy with its
 * nested messages redacted and its unknown fields removed. The Object overloads cast and forward
 * to the typed methods, so passing any other type throws ClassCastException.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class AddOrderRspAdapter extends ProtoAdapter {
    AddOrderRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (AddOrderRsp) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((AddOrderRsp) obj);
    }

    public Object redact(Object obj) {
        return redact((AddOrderRsp) obj);
    }

    public int encodedSize(AddOrderRsp addOrderRsp) {
        // Must equal the number of bytes encode writes; a null field adds nothing, which matches
        // encode leaving it out.
        return (addOrderRsp.order != null ? Order.ADAPTER.encodedSizeWithTag(1, addOrderRsp.order) : 0) + (addOrderRsp.balance != null ? Balance.ADAPTER.encodedSizeWithTag(2, addOrderRsp.balance) : 0) + addOrderRsp.unknownFields().size();
    }

    public void encode(ProtoWriter protoWriter, AddOrderRsp addOrderRsp) throws IOException {
        if (addOrderRsp.order != null) {
            Order.ADAPTER.encodeWithTag(protoWriter, 1, addOrderRsp.order);
        }
        if (addOrderRsp.balance != null) {
            Balance.ADAPTER.encodeWithTag(protoWriter, 2, addOrderRsp.balance);
        }
        // Writing the unknown fields back keeps bytes from fields this class does not model, so a
        // decode followed by an encode preserves them.
        protoWriter.writeBytes(addOrderRsp.unknownFields());
    }

    public AddOrderRsp decode(ProtoReader protoReader) throws IOException {
        AddOrderRsp.Builder addOrderRspBuilder = new AddOrderRsp.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // nextTag returns -1 once the current message's bytes are used up.
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // If tag 1 appears more than once, the builder keeps only the order decoded
                    // last; tag 2 behaves the same way.
                    addOrderRspBuilder.order(Order.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    addOrderRspBuilder.balance(Balance.ADAPTER.decode(protoReader));
                    break;
                default:
                    // Any other tag is read raw according to its wire type and stored instead of
                    // discarded.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    addOrderRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // Closes the region opened by beginMessage; the two calls must be paired, using the token
        // beginMessage returned.
        protoReader.endMessage(beginMessage);
        return addOrderRspBuilder.build();
    }

    public AddOrderRsp redact(AddOrderRsp addOrderRsp) {
        AddOrderRsp.Builder newBuilder = addOrderRsp.newBuilder();
        if (newBuilder.order != null) {
            newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
        }
        if (newBuilder.balance != null) {
            newBuilder.balance = Balance.ADAPTER.redact(newBuilder.balance);
        }
        // The redacted copy keeps no unknown fields at all.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
