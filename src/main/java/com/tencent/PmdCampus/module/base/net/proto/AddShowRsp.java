/*
 * Immutable Wire protobuf message with a single optional show in field 1, plus any unrecognized
 * wire bytes held as unknown fields. Instances are made by the constructors or the nested Builder.
 * newBuilder hands the show and the unknown fields back to a Builder for editing. All reading and
 * writing of bytes goes through the static ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AddShowRsp extends Message<AddShowRsp, AddShowRsp.Builder> {

    public static final ProtoAdapter<AddShowRsp> ADAPTER = new AddShowRspAdapter(FieldEncoding.LENGTH_DELIMITED, AddShowRsp.class);
    private static final long serialVersionUID = 0L;
    public final Show show;

    public AddShowRsp(Show show) {
        this(show, ByteString.EMPTY);
    }

    public AddShowRsp(Show show, ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
    }

    public Builder newBuilder() {
        Builder addShowRspBuilder = new Builder();
        addShowRspBuilder.show = this.show;
        addShowRspBuilder.addUnknownFields(unknownFields());
        return addShowRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof AddShowRsp)) {
            AddShowRsp addShowRsp = (AddShowRsp) obj;
            // Equality needs both the unknown fields and the show to match.
            if (equals(unknownFields(), addShowRsp.unknownFields()) && equals(this.show, addShowRsp.show)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed;
        // a hash that is really zero is therefore recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // For example, an unknown-field hash of 2 and a show hash of 3 give 2*37+3 = 77; a null
        // show adds 0.
        hashCode = (unknownFields().hashCode() * 37) + (this.show != null ? this.show.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.show != null) {
            sb.append(", show=").append(this.show);
        }
        // Replacing the first two characters swaps the leading ", " for the header; an empty
        // buffer gives "AddShowRsp{}".
        return sb.replace(0, 2, "AddShowRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AddShowRsp, Builder> {
        public Show show;

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public AddShowRsp build() {
            // The builder's unknown fields become the message's unknown fields.
            return new AddShowRsp(this.show, super.buildUnknownFields());
        }
    }
}
