/*
 * Immutable message carrying an optional Reply, Show and Order, plus unrecognised bytes kept from
 * decoding. The Builder assembles instances, and newBuilder copies the three references and the
 * unknown bytes into a fresh Builder so a changed copy can be built. Equality and hashing cover
 * all three parts and the unknown bytes. Its ADAPTER writes reply, show and order under tags 1, 2
 * and 3.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ReplyReq extends Message<ReplyReq, ReplyReq.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared codec for this type, using length-delimited encoding as protobuf does for embedded
     * messages.
     */
    public static final ProtoAdapter<ReplyReq> ADAPTER = new ReplyReqAdapter( FieldEncoding.LENGTH_DELIMITED, ReplyReq.class );
    public final Reply reply;
    public final Show show;
    public final Order order;

    public ReplyReq(Reply reply, Show show, Order order ){
        // Starts from empty unknown fields, as for a message built locally.
        this( reply, show, order, ByteString.EMPTY );
    }

    public ReplyReq(Reply reply, Show show, Order order , ByteString byteString ){
        super( byteString );
        this.reply = reply;
        this.show = show;
        this.order = order;
    }

    public final Builder newBuilder(){
        Builder replyReqBuilder = new Builder();
        replyReqBuilder.reply = this.reply;
        replyReqBuilder.show = this.show;
        replyReqBuilder.order = this.order;
        // Copying the unknown bytes keeps unrecognised fields on any copy built from this builder.
        replyReqBuilder.addUnknownFields( unknownFields() );
        return replyReqBuilder;
    }

    public final boolean equals(Object obj ){
        if( obj == this ){
            return true;
        }
        if( !( obj instanceof ReplyReq ) ){
            return false;
        }
        ReplyReq replyReq = ( (ReplyReq) obj);
        // Comparison includes unknown bytes, so messages that differ only in unrecognised fields
        // are unequal.
        return equals( unknownFields(), replyReq.unknownFields() ) && equals( this.reply, replyReq.reply ) && equals( this.show, replyReq.show ) && equals( this.order, replyReq.order );
    }

    public final int hashCode(){
        int result = this.hashCode;
        // Zero in the inherited cache means not computed yet. The parts are folded in the order
        // reply, show, order as ((h*37 + reply)*37 + show)*37 + order; with all null that is
        // h*50653, wrapping on overflow.
        if( result == 0 ){
            int hashCode = unknownFields().hashCode();
            int hashCode2 = ( ( (hashCode * 37) + ( this.reply != null ? this.reply.hashCode() : 0 ) ) * 37 ) + ( this.show != null ? this.show.hashCode() : 0 );
            result = ( hashCode2 * 37 ) + ( this.order != null ? this.order.hashCode() : 0 );
            this.hashCode = result;
        }
        return result;
    }

    public final String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        if( this.reply != null ){
            stringBuilder.append( ", reply=" ).append( this.reply );
        }
        if( this.show != null ){
            stringBuilder.append( ", show=" ).append( this.show );
        }
        if( this.order != null ){
            stringBuilder.append( ", order=" ).append( this.order );
        }
        // Present parts each add ", name=value" and replace swaps the first two characters for the
        // prefix, e.g. ", show=S" becomes "ReplyReq{show=S}"; with none it is "ReplyReq{}".
        return stringBuilder.replace( 0, 2, "ReplyReq{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<ReplyReq, Builder> {
        public Reply reply;
        public Show show;
        public Order order;

        public Builder reply( Reply reply ){
            this.reply = reply;
            return this;
        }

        public Builder show( Show show ){
            this.show = show;
            return this;
        }

        public Builder order( Order order ){
            this.order = order;
            return this;
        }

        public final ReplyReq build(){
            return new ReplyReq( this.reply, this.show, this.order, buildUnknownFields() );
        }
    }
}
