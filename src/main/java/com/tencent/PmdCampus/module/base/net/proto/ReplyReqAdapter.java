/*
 * Converts ReplyReq to and from protobuf wire bytes and makes redacted copies. encode writes
 * reply, show and order under tags 1, 2 and 3, skipping nulls, then appends the stored unknown
 * bytes. encodedSize must return exactly that count, because callers use it to size embedded
 * messages. decode fills a ReplyReq.Builder tag by tag until the message ends. redact builds a new
 * message with each present part redacted by its own adapter.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ReplyReqAdapter extends ProtoAdapter {
    ReplyReqAdapter( FieldEncoding fieldEncoding, Class cls ){
        super( fieldEncoding, cls );
    }

    /**
     * The raw ProtoAdapter base calls these Object overloads; each casts and forwards to the typed
     * version, so an argument of another type throws ClassCastException.
     */
    public void encode( ProtoWriter protoWriter, Object obj ) throws IOException {
        encode( protoWriter, (ReplyReq) obj );
    }

    public int encodedSize( Object obj ){
        return encodedSize( (ReplyReq) obj );
    }

    public Object redact( Object obj ){
        return redact( (ReplyReq) obj );
    }

    public int encodedSize( ReplyReq replyReq ){
        // encodedSizeWithTag collects reply and then show, and orderSize holds order alone.
        // Example: reply 5 bytes, show 3, order 2 and no unknown bytes give 10.
        int encodedSizeWithTag;
        int orderSize = 0;
        if( replyReq.reply != null ){
            encodedSizeWithTag = Reply.ADAPTER.encodedSizeWithTag( 1, replyReq.reply );
        } else {
            encodedSizeWithTag = 0;
        }
        if( replyReq.show != null ){
            encodedSizeWithTag = Show.ADAPTER.encodedSizeWithTag( 2, replyReq.show ) + encodedSizeWithTag;
        }
        if( replyReq.order != null ){
            orderSize = Order.ADAPTER.encodedSizeWithTag( 3, replyReq.order );
        }
        return (encodedSizeWithTag + orderSize) + replyReq.unknownFields().size();
    }

    public void encode( ProtoWriter protoWriter, ReplyReq replyReq ) throws IOException {
        if( replyReq.reply != null ){
            Reply.ADAPTER.encodeWithTag( protoWriter, 1, replyReq.reply );
        }
        if( replyReq.show != null ){
            Show.ADAPTER.encodeWithTag( protoWriter, 2, replyReq.show );
        }
        if( replyReq.order != null ){
            Order.ADAPTER.encodeWithTag( protoWriter, 3, replyReq.order );
        }
        // Unknown bytes follow the known parts, so re-encoding a decoded message keeps fields this
        // type does not recognise.
        protoWriter.writeBytes( replyReq.unknownFields() );
    }

    public ReplyReq decode( ProtoReader protoReader ) throws IOException {
        ReplyReq.Builder replyReqBuilder = new ReplyReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while( true ){
            int nextTag = protoReader.nextTag();
            // A tag of -1 marks the end of the message; endMessage with the beginMessage token
            // closes the nested read before the builder is built.
            if( nextTag == -1 ){
                protoReader.endMessage( beginMessage );
                return replyReqBuilder.build();
            }
            switch( nextTag ){
                case 1:
                    // A tag seen twice keeps only the later value; no merging is done.
                    replyReqBuilder.reply = Reply.ADAPTER.decode( protoReader );
                    break;
                case 2:
                    replyReqBuilder.show = Show.ADAPTER.decode( protoReader );
                    break;
                case 3:
                    replyReqBuilder.order = Order.ADAPTER.decode( protoReader );
                    break;
                // Unrecognised tags are decoded raw according to their wire type and stored as
                // unknown fields.
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    replyReqBuilder.addUnknownField( nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode( protoReader ) );
                    break;
            }
        }
    }

    public ReplyReq redact( ReplyReq replyReq ){
        ReplyReq.Builder newBuilder = replyReq.newBuilder();
        if( newBuilder.reply != null ){
            newBuilder.reply = Reply.ADAPTER.redact( newBuilder.reply );
        }
        if( newBuilder.show != null ){
            newBuilder.show = Show.ADAPTER.redact( newBuilder.show );
        }
        if( newBuilder.order != null ){
            newBuilder.order = Order.ADAPTER.redact( newBuilder.order );
        }
        // Unknown fields are dropped from the redacted copy, and the input message stays as it was
        // because build returns a new instance.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
