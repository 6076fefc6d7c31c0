/*
 * Converts ReplyOrderRsp to and from protobuf wire bytes and builds redacted copies. encode writes
 * the reply under tag 1 when present, then the stored unknown bytes. encodedSize counts the same
 * bytes, so callers can size an embedded message. decode collects tag 1 into the builder and keeps
 * other tags as unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ReplyOrderRspAdapter extends ProtoAdapter {
    ReplyOrderRspAdapter( FieldEncoding fieldEncoding, Class cls ){
        super( fieldEncoding, cls );
    }

    /**
     * The raw ProtoAdapter base calls these Object versions; each casts to ReplyOrderRsp and
     * delegates, throwing ClassCastException for other types.
     */
    public void encode( ProtoWriter protoWriter, Object obj ) throws IOException {
        encode( protoWriter, (ReplyOrderRsp) obj );
    }

    public int encodedSize( Object obj ){
        return encodedSize( (ReplyOrderRsp) obj );
    }

    public Object redact( Object obj ){
        return redact( (ReplyOrderRsp) obj );
    }

    public int encodedSize( ReplyOrderRsp replyOrderRsp ){
        // Example: a 7-byte tagged reply and 3 unknown bytes give 10; with no reply, only the
        // unknown bytes count.
        return (replyOrderRsp.reply != null ? Reply.ADAPTER.encodedSizeWithTag( 1, replyOrderRsp.reply ) : 0) + replyOrderRsp.unknownFields().size();
    }

    public void encode( ProtoWriter protoWriter, ReplyOrderRsp replyOrderRsp ) throws IOException {
        if( replyOrderRsp.reply != null ){
            Reply.ADAPTER.encodeWithTag( protoWriter, 1, replyOrderRsp.reply );
        }
        protoWriter.writeBytes( replyOrderRsp.unknownFields() );
    }

    public ReplyOrderRsp decode( ProtoReader protoReader ) throws IOException {
        ReplyOrderRsp.Builder replyOrderRspBuilder = new ReplyOrderRsp.Builder();
        long beginMessage = protoReader.beginMessage();
        while( true ){
            int nextTag = protoReader.nextTag();
            // On end of message the loop exits and endMessage runs with the token from
            // beginMessage, which closes the nested read.
            if( nextTag == -1 ){
                break;
            } else if( nextTag != 1 ){
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                replyOrderRspBuilder.addUnknownField( nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode( protoReader ) );
            } else {
                // If tag 1 appears again, the later reply replaces the earlier one.
                replyOrderRspBuilder.reply = Reply.ADAPTER.decode( protoReader );
            }
        }
        protoReader.endMessage( beginMessage );
        return replyOrderRspBuilder.build();
    }

    public ReplyOrderRsp redact( ReplyOrderRsp replyOrderRsp ){
        ReplyOrderRsp.Builder newBuilder = replyOrderRsp.newBuilder();
        if( newBuilder.reply != null ){
            newBuilder.reply = Reply.ADAPTER.redact( newBuilder.reply );
        }
        // The redacted copy carries no unknown fields; the input message is unchanged.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
