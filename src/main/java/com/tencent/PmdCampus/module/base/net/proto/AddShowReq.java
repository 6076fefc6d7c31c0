/*
 * Immutable Wire protobuf message that carries one optional show as field 1, together with any
 * unrecognized wire bytes kept as unknown fields. It is built through the constructors or the
 * nested Builder. newBuilder copies the show and the unknown fields back into a Builder so that a
 * changed copy can be made. Serialization goes through the static ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AddShowReq extends Message<AddShowReq, AddShowReq.Builder> {

    public static final ProtoAdapter<AddShowReq> ADAPTER = new AddShowReqAdapter(FieldEncoding.LENGTH_DELIMITED, AddShowReq.class);
    private static final long serialVersionUID = 0L;
    public final Show show;

    public AddShowReq(Show show) {
        this(show, ByteString.EMPTY);
    }

    public AddShowReq(Show show, ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
    }

    public Builder newBuilder() {
        Builder addShowReqBuilder = new Builder();
        addShowReqBuilder.show = this.show;
        addShowReqBuilder.addUnknownFields(unknownFields());
        return addShowReqBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof AddShowReq)) {
            AddShowReq addShowReq = (AddShowReq) obj;
            // Unknown fields take part in equality, not only the show.
            if (equals(unknownFields(), addShowReq.unknownFields()) && equals(this.show, addShowReq.show)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // The cached value lives in the inherited hashCode field; zero means not computed yet, so
        // a true hash of zero is recomputed each time.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // For example, an unknown-field hash of 5 and a show hash of 7 give 5*37+7 = 192; a null
        // show counts as 0.
        hashCode = (unknownFields().hashCode() * 37) + (this.show != null ? this.show.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.show != null) {
            sb.append(", show=").append(this.show);
        }
        // The leading ", " is replaced by the header; with no show the result is "AddShowReq{}".
        return sb.replace(0, 2, "AddShowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AddShowReq, Builder> {
        public Show show;

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public AddShowReq build() {
            // Carries the builder's collected unknown fields into the message.
            return new AddShowReq(this.show, super.buildUnknownFields());
        }
    }
}
