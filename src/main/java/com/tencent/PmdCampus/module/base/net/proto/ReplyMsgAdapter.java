/*
 * Converts ReplyMsg to and from the protobuf wire format and makes redacted copies. encode writes
 * each non-null part under its tag (reply 1, order 2, show 3) and then writes the stored unknown
 * bytes. encodedSize must predict exactly that byte count, because callers use it for the length
 * prefix of an embedded message. decode reads tags until the message ends and fills a
 * ReplyMsg.Builder. redact builds a copy whose nested parts are redacted through their own
 * adapters.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class ReplyMsgAdapter extends ProtoAdapter {
    ReplyMsgAdapter( FieldEncoding fieldEncoding, Class cls ){
        super( fieldEncoding, cls );
    }

    /**
     * The class extends the raw ProtoAdapter, so these Object overloads are what the library
     * calls; each casts and delegates to the typed method, and an argument of another type fails
     * with ClassCastException.
     */
    public void encode( ProtoWriter protoWriter, Object obj ) throws IOException {
        encode( protoWriter, (ReplyMsg) obj );
    }

    public int encodedSize( Object obj ){
        return encodedSize( (ReplyMsg) obj );
    }

    public Object redact( Object obj ){
        return redact( (ReplyMsg) obj );
    }

    public int encodedSize( ReplyMsg replyMsg ){
        int encodedSizeWithTag;
        // i is reused: first it holds the order size, then once i2 has summed reply and order it
        // is reset to hold the show size. Example: reply 5 bytes, no order, show 3 bytes and no
        // unknown bytes give 8.
        int i = 0;
        if( replyMsg.reply != null ){
            encodedSizeWithTag = Reply.ADAPTER.encodedSizeWithTag( 1, replyMsg.reply );
        } else {
            encodedSizeWithTag = 0;
        }
        if( replyMsg.order != null ){
            i = Order.ADAPTER.encodedSizeWithTag( 2, replyMsg.order );
        }
        int i2 = i + encodedSizeWithTag;
        i = 0;
        if( replyMsg.show != null ){
            i = Show.ADAPTER.encodedSizeWithTag( 3, replyMsg.show );
        }
        return (i2 + i) + replyMsg.unknownFields().size();
    }

    public void encode( ProtoWriter protoWriter, ReplyMsg replyMsg ) throws IOException {
        if( replyMsg.reply != null ){
            Reply.ADAPTER.encodeWithTag( protoWriter, 1, replyMsg.reply );
        }
        if( replyMsg.order != null ){
            Order.ADAPTER.encodeWithTag( protoWriter, 2, replyMsg.order );
        }
        if( replyMsg.show != null ){
            Show.ADAPTER.encodeWithTag( protoWriter, 3, replyMsg.show );
        }
        // Unknown bytes go after the known parts, so a decoded message re-encodes with its
        // unrecognised fields intact.
        protoWriter.writeBytes( replyMsg.unknownFields() );
    }

    public ReplyMsg decode( ProtoReader protoReader ) throws IOException {
        ReplyMsg.Builder replyMsgBuilder = new ReplyMsg.Builder();
        long beginMessage = protoReader.beginMessage();
        while( true ){
            int nextTag = protoReader.nextTag();
            // A tag of -1 marks the end of this message; endMessage with the token from
            // beginMessage closes the nested read so the reader can go on in any enclosing
            // message.
            if( nextTag == -1 ){
                protoReader.endMessage( beginMessage );
                return replyMsgBuilder.build();
            }
            switch( nextTag ){
                case 1:
                    // If a tag appears twice, the later value replaces the earlier one; the two
                    // parts are not merged.
                    replyMsgBuilder.reply = Reply.ADAPTER.decode( protoReader );
                    break;
                case 2:
                    replyMsgBuilder.order = Order.ADAPTER.decode( protoReader );
                    break;
                case 3:
                    replyMsgBuilder.show = Show.ADAPTER.decode( protoReader );
                    break;
                // Unrecognised tags are read with the raw adapter for their wire type and kept, so
                // encode can write them back.
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    replyMsgBuilder.addUnknownField( nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode( protoReader ) );
                    break;
            }
        }
    }

    public ReplyMsg redact( ReplyMsg replyMsg ){
        ReplyMsg.Builder newBuilder = replyMsg.newBuilder();
        if( newBuilder.reply != null ){
            newBuilder.reply = Reply.ADAPTER.redact( newBuilder.reply );
        }
        if( newBuilder.order != null ){
            newBuilder.order = Order.ADAPTER.redact( newBuilder.order );
        }
        if( newBuilder.show != null ){
            newBuilder.show = Show.ADAPTER.redact( newBuilder.show );
        }
        // The redacted copy has no unknown fields. The input message is left as it was, because
        // build creates a new instance.
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
