/*
 * Converts ReplyOrderReq to and from protobuf wire bytes and builds redacted copies. encode writes
 * order under tag 1 and reply under tag 2, skipping nulls, and then appends the stored unknown
 * bytes. encodedSize counts exactly those bytes so an enclosing message can write a correct
 * length. decode reads tags until the message ends and fills a ReplyOrderReq.Builder. redact
 * builds a new copy and leaves the input untouched.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ReplyOrderReqAdapter extends ProtoAdapter {
    ReplyOrderReqAdapter( FieldEncoding fieldEncoding, Class cls ){
        super( fieldEncoding, cls );
    }

    /**
     * These Object overloads exist because the class extends the raw ProtoAdapter; they cast and
     * delegate to the typed methods, so an argument of another type throws ClassCastException.
     */
    public void encode( ProtoWriter protoWriter, Object obj ) throws IOException {
        encode( protoWriter, (ReplyOrderReq) obj );
    }

    public int encodedSize( Object obj ){
        return encodedSize( (ReplyOrderReq) obj );
    }

    public Object redact( Object obj ){
        return redact( (ReplyOrderReq) obj );
    }

    public int encodedSize( ReplyOrderReq replyOrderReq ){
        int encodedSizeWithTag;
        int replySize = 0;
        if( replyOrderReq.order != null ){
            encodedSizeWithTag = Order.ADAPTER.encodedSizeWithTag( 1, replyOrderReq.order );
        } else {
            encodedSizeWithTag = 0;
        }
        if( replyOrderReq.reply != null ){
            replySize = Reply.ADAPTER.encodedSizeWithTag( 2, replyOrderReq.reply );
        }
        // Absent parts add nothing. Example: a 4-byte order, no reply and 2 unknown bytes give 6.
        return (encodedSizeWithTag + replySize) + replyOrderReq.unknownFields().size();
    }

    public void encode( ProtoWriter protoWriter, ReplyOrderReq replyOrderReq ) throws IOException {
        if( replyOrderReq.order != null ){
            Order.ADAPTER.encodeWithTag( protoWriter, 1, replyOrderReq.order );
        }
        if( replyOrderReq.reply != null ){
            Reply.ADAPTER.encodeWithTag( protoWriter, 2, replyOrderReq.reply );
        }
        // Writing the unknown bytes last puts unrecognised fields back after the known ones.
        protoWriter.writeBytes( replyOrderReq.unknownFields() );
    }

    public ReplyOrderReq decode( ProtoReader protoReader ) throws IOException {
        ReplyOrderReq.Builder replyOrderReqBuilder = new ReplyOrderReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while( true ){
            int nextTag = protoReader.nextTag();
            // A tag of -1 ends this message; endMessage must get the token from beginMessage so
            // the reader returns to the enclosing scope.
            if( nextTag == -1 ){
                protoReader.endMessage( beginMessage );
                return replyOrderReqBuilder.build();
            }
            switch( nextTag ){
                case 1:
                    // A repeated tag replaces the earlier value instead of merging with it.
                    replyOrderReqBuilder.order = Order.ADAPTER.decode( protoReader );
                    break;
                case 2:
                    replyOrderReqBuilder.reply = Reply.ADAPTER.decode( protoReader );
                    break;
                // Tags other than 1 and 2 are decoded raw by wire type and stored so that encoding
                // can reproduce them.
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    replyOrderReqBuilder.addUnknownField( nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode( protoReader ) );
                    break;
            }
        }
    }

    public ReplyOrderReq redact( ReplyOrderReq replyOrderReq ){
        ReplyOrderReq.Builder newBuilder = replyOrderReq.newBuilder();
        if( newBuilder.order != null ){
            newBuilder.order = Order.ADAPTER.redact( newBuilder.order );
        }
        if( newBuilder.reply != null ){
            newBuilder.reply = Reply.ADAPTER.redact( newBuilder.reply );
        }
        // Unknown fields are dropped from the redacted copy.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
