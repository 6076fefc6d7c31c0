/*
 * Immutable message holding up to three optional nested parts, a Reply, an Order and a Show, plus
 * any unrecognised bytes kept from decoding. Instances come from the constructors or from the
 * nested Builder. newBuilder turns an instance back into a Builder with the same parts, so a
 * changed copy can be built. Equality and hashing cover the three parts and the unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ReplyMsg extends Message<ReplyMsg, ReplyMsg.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared codec for this type; it uses length-delimited encoding, the protobuf wire type for
     * embedded messages.
     */
    public static final ProtoAdapter<ReplyMsg> ADAPTER = new ReplyMsgAdapter( FieldEncoding.LENGTH_DELIMITED, ReplyMsg.class );
    public final Order order;
    public final Reply reply;
    public final Show show;

    public ReplyMsg(Reply reply, Order order, Show show ){
        this( reply, order, show, ByteString.EMPTY );
    }

    public ReplyMsg(Reply reply, Order order, Show show , ByteString byteString ){
        super( byteString );
        this.reply = reply;
        this.order = order;
        this.show = show;
    }

    public final Builder newBuilder(){
        Builder replyMsgBuilder = new Builder();
        replyMsgBuilder.reply = this.reply;
        replyMsgBuilder.order = this.order;
        replyMsgBuilder.show = this.show;
        // Carrying the unknown bytes over keeps them on a rebuilt copy, so a decode, modify and
        // encode round trip still writes them out.
        replyMsgBuilder.addUnknownFields( unknownFields() );
        return replyMsgBuilder;
    }

    public final boolean equals(Object obj ){
        if( obj == this ){
            return true;
        }
        if( !( obj instanceof ReplyMsg ) ){
            return false;
        }
        ReplyMsg replyMsg = ( (ReplyMsg) obj);
        // Unknown bytes take part, so two messages with equal parts but different unrecognised
        // fields are not equal.
        return equals( unknownFields(), replyMsg.unknownFields() ) && equals( this.reply, replyMsg.reply ) && equals( this.order, replyMsg.order ) && equals( this.show, replyMsg.show );
    }

    public final int hashCode(){
        int result = this.hashCode;
        // Zero in the inherited cache means not yet computed, so a hash that really is zero is
        // recomputed on each call. With all parts null the result is the unknown-fields hash times
        // 37 cubed (50653), wrapping on int overflow.
        if( result == 0 ){
            int hashCode = unknownFields().hashCode();
            int hashCode2 = ( ( (hashCode * 37) + ( this.reply != null ? this.reply.hashCode() : 0 ) ) * 37 ) + ( this.order != null ? this.order.hashCode() : 0 );
            result = ( hashCode2 * 37 ) + ( this.show != null ? this.show.hashCode() : 0 );
            this.hashCode = result;
        }
        return result;
    }

    public final String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        if( this.reply != null ){
            stringBuilder.append( ", reply=" ).append( this.reply );
        }
        if( this.order != null ){
            stringBuilder.append( ", order=" ).append( this.order );
        }
        if( this.show != null ){
            stringBuilder.append( ", show=" ).append( this.show );
        }
        // Each present part adds a leading ", " and replace turns the first two characters into
        // the prefix, e.g. ", reply=R" becomes "ReplyMsg{reply=R}". With no parts, replace on the
        // empty builder just inserts the prefix, giving "ReplyMsg{}".
        return stringBuilder.replace( 0, 2, "ReplyMsg{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<ReplyMsg, Builder> {
        public Order order;
        public Reply reply;
        public Show show;

        public Builder reply( Reply reply ){
            this.reply = reply;
            return this;
        }

        public Builder order( Order order ){
            this.order = order;
            return this;
        }

        public Builder show( Show show ){
            this.show = show;
            return this;
        }

        public final ReplyMsg build(){
            return new ReplyMsg( this.reply, this.order, this.show, buildUnknownFields() );
        }
    }
}
