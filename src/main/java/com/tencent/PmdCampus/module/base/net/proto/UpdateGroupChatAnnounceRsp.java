/*
 * Describes the response to an announcement update as a Wire protobuf message with no declared
 * fields. ADAPTER decodes every tag into the unknown fields and encodes only those bytes, so the
 * message carries content only when the peer sends fields this class does not model.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateGroupChatAnnounceRsp extends Message {
    public static final ProtoAdapter<UpdateGroupChatAnnounceRsp> ADAPTER = new ProtoAdapter<UpdateGroupChatAnnounceRsp>(FieldEncoding.LENGTH_DELIMITED, UpdateGroupChatAnnounceRsp.class) {
        public int encodedSize(UpdateGroupChatAnnounceRsp updateGroupChatAnnounceRsp) {
            // With no declared fields, the size is just the unknown bytes, so a freshly built
            // response encodes to zero bytes.
            return updateGroupChatAnnounceRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UpdateGroupChatAnnounceRsp updateGroupChatAnnounceRsp) throws IOException {
            protoWriter.writeBytes(updateGroupChatAnnounceRsp.unknownFields());
        }

        public UpdateGroupChatAnnounceRsp decode(ProtoReader protoReader) throws IOException {
            Builder updateGroupChatAnnounceRspBuilder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return updateGroupChatAnnounceRspBuilder.build();
                }
                // Every tag goes to the unknown fields, because no field numbers are recognised
                // here.
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                updateGroupChatAnnounceRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public UpdateGroupChatAnnounceRsp redact(UpdateGroupChatAnnounceRsp updateGroupChatAnnounceRsp) {
            Builder newBuilder = updateGroupChatAnnounceRsp.newBuilder();
            // Dropping the unknown fields leaves an empty response, since there is nothing else to
            // redact.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;

    public UpdateGroupChatAnnounceRsp() {
        this(ByteString.EMPTY);
    }

    public UpdateGroupChatAnnounceRsp(ByteString byteString) {
        super(byteString);
    }

    public Builder newBuilder() {
        Builder updateGroupChatAnnounceRspBuilder = new Builder();
        updateGroupChatAnnounceRspBuilder.addUnknownFields(unknownFields());
        return updateGroupChatAnnounceRspBuilder;
    }

    public boolean equals(Object obj) {
        // Equality compares only the unknown bytes, and a null or foreign object fails the
        // instanceof check.
        return obj instanceof UpdateGroupChatAnnounceRsp && unknownFields().equals(((UpdateGroupChatAnnounceRsp) obj).unknownFields());
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is the unknown-field hash alone; it is cached the same way and recomputed when
        // it is 0.
        result = unknownFields().hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Calling replace on an empty builder yields a fixed string, so the response always prints
        // as UpdateGroupChatAnnounceRsp{} and unknown fields never appear.
        return new StringBuilder().replace(0, 2, "UpdateGroupChatAnnounceRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        /**
         * The only thing carried into the message is the unknown fields gathered during decoding.
         */
        public UpdateGroupChatAnnounceRsp build() {
            return new UpdateGroupChatAnnounceRsp(buildUnknownFields());
        }
    }
}
