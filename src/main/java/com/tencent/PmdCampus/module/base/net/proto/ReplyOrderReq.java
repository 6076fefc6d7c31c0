/*
 * Immutable message pairing an optional Order with an optional Reply, plus unrecognised bytes kept
 * from decoding. The Builder assembles instances, and newBuilder copies the two references and the
 * unknown bytes back into a Builder to build an altered copy. Equality, hashing and toString all
 * handle null parts. Its ADAPTER writes order under tag 1 and reply under tag 2.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ReplyOrderReq extends Message<ReplyOrderReq, ReplyOrderReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<ReplyOrderReq> ADAPTER = new ReplyOrderReqAdapter( FieldEncoding.LENGTH_DELIMITED, ReplyOrderReq.class );
    public final Order order;
    public final Reply reply;

    public ReplyOrderReq(Order order, Reply reply ){
        // Local construction starts with no unknown fields.
        this( order, reply, ByteString.EMPTY );
    }

    public ReplyOrderReq(Order order, Reply reply , ByteString byteString ){
        super( byteString );
        this.order = order;
        this.reply = reply;
    }

    public final Builder newBuilder(){
        Builder replyOrderReqBuilder = new Builder();
        replyOrderReqBuilder.order = this.order;
        replyOrderReqBuilder.reply = this.reply;
        // The builder gets the same Order and Reply objects, not copies, plus the unknown bytes so
        // they survive a rebuild.
        replyOrderReqBuilder.addUnknownFields( unknownFields() );
        return replyOrderReqBuilder;
    }

    public final boolean equals(Object obj ){
        if( obj == this ){
            return true;
        }
        if( !( obj instanceof ReplyOrderReq ) ){
            return false;
        }
        ReplyOrderReq replyOrderReq = ( (ReplyOrderReq) obj);
        // Unknown bytes count, so equal parts with different unrecognised fields still compare
        // unequal.
        return equals( unknownFields(), replyOrderReq.unknownFields() ) && equals( this.order, replyOrderReq.order ) && equals( this.reply, replyOrderReq.reply );
    }

    public final int hashCode(){
        int result = this.hashCode;
        // The cached value of zero means not computed. The combination is (h*37 + orderHash)*37 +
        // replyHash; with both parts null that is h*1369, wrapping on overflow.
        if( result == 0 ){
            int hashCode = unknownFields().hashCode();
            result = ( ( hashCode * 37 ) + ( this.order != null ? this.order.hashCode() : 0 ) ) * 37;
            hashCode = this.reply != null ? this.reply.hashCode() : 0;
            result += hashCode;
            this.hashCode = result;
        }
        return result;
    }

    public final String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        if( this.order != null ){
            stringBuilder.append( ", order=" ).append( this.order );
        }
        if( this.reply != null ){
            stringBuilder.append( ", reply=" ).append( this.reply );
        }
        // Each present part adds a ", " prefix and the first two characters are replaced by the
        // type prefix, e.g. ", order=O, reply=R" becomes "ReplyOrderReq{order=O, reply=R}"; with
        // no parts it is "ReplyOrderReq{}".
        return stringBuilder.replace( 0, 2, "ReplyOrderReq{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<ReplyOrderReq, Builder> {
        public Order order;
        public Reply reply;

        public Builder order( Order order ){
            this.order = order;
            return this;
        }

        public Builder reply( Reply reply ){
            this.reply = reply;
            return this;
        }

        public final ReplyOrderReq build(){
            return new ReplyOrderReq( this.order, this.reply, buildUnknownFields() );
        }
    }
}
