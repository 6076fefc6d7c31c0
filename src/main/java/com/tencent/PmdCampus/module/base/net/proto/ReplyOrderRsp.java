/*
 * Immutable message with a single optional Reply plus unrecognised bytes from decoding. The
 * Builder creates instances and newBuilder turns one back into a Builder holding the same Reply
 * and unknown bytes. Its ADAPTER encodes the reply under tag 1.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ReplyOrderRsp extends Message<ReplyOrderRsp, ReplyOrderRsp.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<ReplyOrderRsp> ADAPTER = new ReplyOrderRspAdapter( FieldEncoding.LENGTH_DELIMITED, ReplyOrderRsp.class );
    public final Reply reply;

    public ReplyOrderRsp( Reply reply ){
        // Locally built messages carry no unknown fields.
        this( reply, ByteString.EMPTY );
    }

    public ReplyOrderRsp( Reply reply , ByteString byteString ){
        super( byteString );
        this.reply = reply;
    }

    public final Builder newBuilder(){
        Builder replyOrderRspBuilder = new Builder();
        replyOrderRspBuilder.reply = this.reply;
        replyOrderRspBuilder.addUnknownFields( unknownFields() );
        return replyOrderRspBuilder;
    }

    public final boolean equals(Object obj ){
        if( obj == this ){
            return true;
        }
        if( !( obj instanceof ReplyOrderRsp ) ){
            return false;
        }
        ReplyOrderRsp replyOrderRsp = ( (ReplyOrderRsp) obj);
        // Unknown bytes are part of equality, so an extra unrecognised field makes two messages
        // unequal.
        return equals( unknownFields(), replyOrderRsp.unknownFields() ) && equals( this.reply, replyOrderRsp.reply );
    }

    public final int hashCode(){
        int result = this.hashCode;
        // A nonzero cached value is returned at once; zero means not computed, so a true hash of
        // zero is recomputed each time.
        if( result != 0 ){
            return result;
        }
        // With a null reply the hash is just the unknown-fields hash times 37, wrapping on
        // overflow.
        result = ( unknownFields().hashCode() * 37 ) + ( this.reply != null ? this.reply.hashCode() : 0 );
        this.hashCode = result;
        return result;
    }

    public final String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        if( this.reply != null ){
            stringBuilder.append( ", reply=" ).append( this.reply );
        }
        // With a reply, ", reply=R" becomes "ReplyOrderRsp{reply=R}"; without one, the empty
        // builder gets only the prefix, giving "ReplyOrderRsp{}".
        return stringBuilder.replace( 0, 2, "ReplyOrderRsp{" ).append( '}' ).toString();
    }

    public static final class Builder extends Message.Builder<ReplyOrderRsp, Builder> {
        public Reply reply;

        public Builder reply( Reply reply ){
            this.reply = reply;
            return this;
        }

        public final ReplyOrderRsp build(){
            return new ReplyOrderRsp( this.reply, buildUnknownFields() );
        }
    }
}
