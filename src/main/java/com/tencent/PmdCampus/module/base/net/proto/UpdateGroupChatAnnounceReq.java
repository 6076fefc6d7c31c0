/*
 * Describes a request to update a group chat announcement as a Wire protobuf message with a
 * repeated Content list in field 1 and an optional GroupChat in field 2. ADAPTER decodes into a
 * Builder: each field 1 record appends to its list and field 2 sets gchat, then build() makes the
 * immutable message. Encoding writes the content elements, then gchat, then the preserved unknown
 * bytes. To change a message, edit newBuilder() and build again.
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

public final class UpdateGroupChatAnnounceReq extends Message {
    public static final ProtoAdapter<UpdateGroupChatAnnounceReq> ADAPTER = new ProtoAdapter<UpdateGroupChatAnnounceReq>(FieldEncoding.LENGTH_DELIMITED, UpdateGroupChatAnnounceReq.class) {
        public int encodedSize(UpdateGroupChatAnnounceReq updateGroupChatAnnounceReq) {
            int encodedSizeWithTag;
            // The repeated adapter sizes each Content element as its own field 1 record.
            int asRepeated = Content.ADAPTER.asRepeated().encodedSizeWithTag(1, updateGroupChatAnnounceReq.content);
            if (updateGroupChatAnnounceReq.gchat != null) {
                encodedSizeWithTag = GroupChat.ADAPTER.encodedSizeWithTag(2, updateGroupChatAnnounceReq.gchat);
            } else {
                encodedSizeWithTag = 0;
            }
            // The total is the content size plus the tagged gchat size, or 0 without gchat, plus
            // the unknown bytes, which is the same content encode writes.
            return (encodedSizeWithTag + asRepeated) + updateGroupChatAnnounceReq.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, UpdateGroupChatAnnounceReq updateGroupChatAnnounceReq) throws IOException {
            if (updateGroupChatAnnounceReq.content != null) {
                // Each element is written as its own field 1 record in list order, so decoding
                // rebuilds the same order.
                Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, updateGroupChatAnnounceReq.content);
            }
            if (updateGroupChatAnnounceReq.gchat != null) {
                // gchat is optional and written only when set.
                GroupChat.ADAPTER.encodeWithTag(protoWriter, 2, updateGroupChatAnnounceReq.gchat);
            }
            protoWriter.writeBytes(updateGroupChatAnnounceReq.unknownFields());
        }

        public UpdateGroupChatAnnounceReq decode(ProtoReader protoReader) throws IOException {
            Builder updateGroupChatAnnounceReqBuilder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return updateGroupChatAnnounceReqBuilder.build();
                }
                switch (nextTag) {
                    case 1:
                        // Each field 1 record adds one element to the builder's list; the builder
                        // creates that list up front, so add works from the first record.
                        updateGroupChatAnnounceReqBuilder.content.add(Content.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        // The setter overwrites, so a repeated field 2 keeps its last value.
                        updateGroupChatAnnounceReqBuilder.gchat(GroupChat.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields together with their wire
                        // encoding.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        updateGroupChatAnnounceReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public UpdateGroupChatAnnounceReq redact(UpdateGroupChatAnnounceReq updateGroupChatAnnounceReq) {
            Builder newBuilder = updateGroupChatAnnounceReq.newBuilder();
            // Each Content element in the builder's list is redacted through Content.ADAPTER
            // before gchat is handled.
            UpdateGroupChatAnnounceReq.redactElements(newBuilder.content, Content.ADAPTER);
            if (newBuilder.gchat != null) {
                newBuilder.gchat = GroupChat.ADAPTER.redact(newBuilder.gchat);
            }
            // Unknown fields are dropped, so a redacted message holds only the declared fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final List<Content> content;
    public final GroupChat gchat;

    public UpdateGroupChatAnnounceReq(List list, GroupChat groupChat) {
        this(list, groupChat, ByteString.EMPTY);
    }

    public UpdateGroupChatAnnounceReq(List list, GroupChat groupChat, ByteString byteString) {
        super(byteString);
        // The list passes through immutableCopyOf under the field name "content", while gchat is
        // stored as passed and may be null.
        this.content = immutableCopyOf("content", list);
        this.gchat = groupChat;
    }

    public Builder newBuilder() {
        Builder updateGroupChatAnnounceReqBuilder = new Builder();
        // The builder gets the content list through copyOf, plus gchat and the unknown fields, so
        // building it unchanged gives an equal message.
        updateGroupChatAnnounceReqBuilder.content = copyOf("content", this.content);
        updateGroupChatAnnounceReqBuilder.gchat = this.gchat;
        updateGroupChatAnnounceReqBuilder.addUnknownFields(unknownFields());
        return updateGroupChatAnnounceReqBuilder;
    }

    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateGroupChatAnnounceReq)) {
            return false;
        }
        UpdateGroupChatAnnounceReq updateGroupChatAnnounceReq = (UpdateGroupChatAnnounceReq) obj;
        // Messages are equal only when the unknown bytes, the content list and gchat all match;
        // List equality depends on order, so the same elements in a different order are not equal.
        if (equals(unknownFields(), updateGroupChatAnnounceReq.unknownFields()) && equals(this.content, updateGroupChatAnnounceReq.content)) {
            if (equals(this.gchat, updateGroupChatAnnounceReq.gchat)) {
                equal = true;
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        // The hash is (unknown*37 + content)*37 + gchat, with gchat counted as 0 when absent; for
        // example 1, 2 and 3 give (37+2)*37+3 = 1446.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.content != null ? this.content.hashCode() : 1)) * 37;
        if (this.gchat != null) {
            i2 = this.gchat.hashCode();
        } else {
            i2 = 0;
        }
        i2 += hashCode;
        // The value is cached in the inherited field, and a result of 0 is computed again on the
        // next call.
        this.hashCode = i2;
        return i2;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.content != null) {
            stringBuilder.append(", content=").append(this.content);
        }
        if (this.gchat != null) {
            stringBuilder.append(", gchat=").append(this.gchat);
        }
        // Fields that are present are listed after the class name, and replace removes the first
        // ", "; with neither field present the output is UpdateGroupChatAnnounceReq{}.
        return stringBuilder.replace(0, 2, "UpdateGroupChatAnnounceReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        /**
         * The list is created up front so that decode can append to content directly.
         */
        public List<Content> content = UpdateGroupChatAnnounceReq.newMutableList();
        public GroupChat gchat;

        public Builder content(List list) {
            // After the elements are checked, the caller's list reference itself is kept, and
            // build() later passes it to the constructor.
            UpdateGroupChatAnnounceReq.checkElementsNotNull(list);
            this.content = list;
            return this;
        }

        public Builder gchat(GroupChat groupChat) {
            this.gchat = groupChat;
            return this;
        }

        public UpdateGroupChatAnnounceReq build() {
            return new UpdateGroupChatAnnounceReq(this.content, this.gchat, buildUnknownFields());
        }
    }
}
