/*
 * Carries a text field hello and a nested Show message as one protobuf message, using the shared
 * ADAPTER to size, write and read it. encode emits hello under tag 1 and show under tag 2 when
 * they are not null, followed by the preserved unknown-field bytes. decode loops over tags until
 * the message ends, routes tags 1 and 2 into a Builder and stores every other tag as an unknown
 * field. build creates the immutable message, and newBuilder copies the values and unknown fields
 * back out for edits.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ThumbMsg extends Message<ThumbMsg, ThumbMsg.Builder>
{
    public static final ProtoAdapter<ThumbMsg> ADAPTER;
    public static final String DEFAULT_HELLO = "";
    private static final long serialVersionUID = 0L;
    
    static
    {
        // Built once in the static initializer; the tag numbers used in encodedSize, encode and
        // decode must match, or a written message would not read back the same.
        ADAPTER = new ProtoAdapter< ThumbMsg >(FieldEncoding.LENGTH_DELIMITED, ThumbMsg.class)
        {
            @Override
            public int encodedSize(final ThumbMsg value)
            {
                // A string field costs a key byte, a length prefix and its UTF-8 bytes: hello "hi"
                // takes 1 + 1 + 2 = 4 bytes. The show field adds its key, its length prefix and
                // Show's own encoded size.
                return (value.hello != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hello) : 0) + (value.show != null ? Show.ADAPTER.encodedSizeWithTag(2, value.show) : 0) + value.unknownFields().size();
            }
            
            @Override
            public void encode(final ProtoWriter writer, final ThumbMsg value) throws IOException
            {
                if (value.hello != null)
                {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hello);
                }
                if (value.show != null)
                {
                    Show.ADAPTER.encodeWithTag(writer, 2, value.show);
                }
                // The unknown fields gathered during decode are written last, so tags this class
                // does not know are not lost on a round trip.
                writer.writeBytes(value.unknownFields());
            }
            
            @Override
            public ThumbMsg decode(final ProtoReader reader) throws IOException
            {
                final Builder builder = new Builder();
                // beginMessage and endMessage bracket the loop; nextTag returns -1 when the bytes
                // of this message are used up.
                final long token = reader.beginMessage();
                while (true)
                {
                    final int tag = reader.nextTag();
                    if (tag == -1)
                    {
                        break;
                    }
                    switch (tag)
                    {
                        case 1:
                            // A repeated tag 1 overwrites the earlier hello rather than joining
                            // it.
                            builder.hello(ProtoAdapter.STRING.decode(reader));
                            continue;
                            
                        case 2:
                            builder.show(Show.ADAPTER.decode(reader));
                            continue;
                            
                        default:
                            // Reading the value with the adapter for its wire encoding consumes
                            // exactly that field's bytes, so decoding continues correctly after
                            // any unknown tag.
                            final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }
            
            @Override
            public ThumbMsg redact(final ThumbMsg value)
            {
                // Only the nested show is redacted, through Show's adapter; hello is kept, and the
                // unknown fields are cleared.
                final Builder builder = value.newBuilder();
                if (builder.show != null)
                {
                    builder.show = Show.ADAPTER.redact(builder.show);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }
    
    public final String hello;
    public final Show show;
    
    public ThumbMsg(final String hello, final Show show)
    {
        // The short constructor passes an empty byte string, so a message made this way has no
        // unknown fields.
        this(hello, show, ByteString.EMPTY);
    }
    
    public ThumbMsg(final String hello, final Show show, final ByteString byteString)
    {
        super(byteString);
        this.hello = hello;
        this.show = show;
    }
    
    @Override
    public Builder newBuilder()
    {
        final Builder builder = new Builder();
        builder.hello = this.hello;
        // The show reference is shared with the builder, not copied.
        builder.show = this.show;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(final Object other)
    {
        // Unknown fields are compared first, then hello and show, so equal visible fields with
        // different extra tags still make the messages unequal.
        return other == this || (other instanceof ThumbMsg && this.equals(this.unknownFields(), ((ThumbMsg) other).unknownFields()) && this.equals(this.hello, ((ThumbMsg) other).hello) && this.equals(this.show, ((ThumbMsg) other).show));
    }
    
    @Override
    public int hashCode()
    {
        // A cached value of 0 is taken to mean the hash has not been computed, so it is computed
        // and stored on first use.
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            hashCode = this.unknownFields().hashCode() * 37 + ((this.hello != null) ? this.hello.hashCode() : 0);
            hashCode = hashCode * 37 + ((this.show != null) ? this.show.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder append = new StringBuilder();
        if (this.hello != null)
        {
            append.append(", hello=").append(this.hello);
        }
        if (this.show != null)
        {
            append.append(", show=").append(this.show);
        }
        // The first two characters are the ", " written before the first present field, and they
        // are swapped for "ThumbMsg{". With both fields null the builder is empty and the output
        // is "ThumbMsg{}".
        return append.replace(0, 2, "ThumbMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ThumbMsg, Builder> {
        public String hello;
        public Show show;

        public Builder hello(final String hello)
        {
            this.hello = hello;
            return this;
        }

        public Builder show(final Show show)
        {
            this.show = show;
            return this;
        }

        @Override
        public ThumbMsg build()
        {
            return new ThumbMsg(this.hello, this.show, this.buildUnknownFields());
        }
    }
}
