/*
 * Defines the request message that carries one optional GroupChat as field 1, together with the
 * Wire ProtoAdapter that sizes, encodes, decodes and redacts it. The field is written only when
 * non-null, followed by any unknown fields preserved from decoding. Decoding reads tags until the
 * message ends, routes tag 1 through GroupChat's adapter and sends everything else into unknown
 * fields, then builds through the Builder. newBuilder copies the field and the unknown fields back
 * out, so a caller can change them and build a new instance.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QuitGroupChatReq extends Message {
    public static final ProtoAdapter<QuitGroupChatReq> ADAPTER;

    private static final long serialVersionUID = 0;
    public final GroupChat gchat;

    static {
        ADAPTER = new ProtoAdapter<QuitGroupChatReq>(FieldEncoding.LENGTH_DELIMITED, QuitGroupChatReq.class) {
            public int encodedSize(QuitGroupChatReq value) {
                // A null gchat adds no bytes, which matches encode skipping the field in that
                // case.
                return (value.gchat != null ? GroupChat.ADAPTER.encodedSizeWithTag(1, value.gchat) : 0) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, QuitGroupChatReq value) throws IOException {
                if (value.gchat != null) {
                    GroupChat.ADAPTER.encodeWithTag(writer, 1, value.gchat);
                }
                writer.writeBytes(value.unknownFields());
            }

            public QuitGroupChatReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    // nextTag yields -1 once the bytes bounded by beginMessage are used up.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }else if (tag == 1) {
                        // If tag 1 appears more than once, the setter keeps only the last
                        // GroupChat decoded.
                        builder.gchat(GroupChat.ADAPTER.decode(reader));
                    } else {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            public QuitGroupChatReq redact(QuitGroupChatReq value) {
                Builder builder = value.newBuilder();
                if (builder.gchat != null) {
                    // The nested GroupChat is redacted by its own adapter; a null one stays null.
                    builder.gchat = GroupChat.ADAPTER.redact(builder.gchat);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }

    public QuitGroupChatReq(GroupChat gchat) {
        this(gchat, ByteString.EMPTY);
    }

    public QuitGroupChatReq(GroupChat groupChat, ByteString byteString) {
        super(byteString);
        this.gchat = groupChat;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gchat = this.gchat;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QuitGroupChatReq)) {
            return false;
        }
        QuitGroupChatReq o = (QuitGroupChatReq) other;
        if (unknownFields().equals(o.unknownFields()) && equals(this.gchat, o.gchat)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A gchat hash of 7 with unknown-field hash U gives 7 + 37U. The value is stored so later
        // calls return it at once, unless it came out as 0.
        hashCode = ((this.gchat != null ? this.gchat.hashCode() : 0) + (unknownFields().hashCode() * 37));
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.gchat != null) {
            sb.append(", gchat=").append(this.gchat);
        }
        // Only the first two characters are replaced. That is the ", " before gchat if it is
        // present; otherwise nothing is replaced, giving QuitGroupChatReq{}.
        return sb.replace(0, 2, "QuitGroupChatReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        /**
         * Left null unless set; build passes it through as it is.
         */
        public GroupChat gchat;

        public Builder gchat(GroupChat gchat) {
            this.gchat = gchat;
            return this;
        }

        public QuitGroupChatReq build() {
            return new QuitGroupChatReq(this.gchat, buildUnknownFields());
        }
    }
}
