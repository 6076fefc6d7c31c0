/*
 * Wraps a single nested Show message as a protobuf message, and through its ADAPTER writes it
 * under tag 1 and reads it back. Any other tags met while decoding are kept as unknown fields, and
 * encode writes them back after show, so a message passed through unchanged keeps its extra data.
 * The Builder collects show and the unknown fields during decode, and build turns them into the
 * immutable instance.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ThumbReq extends Message<ThumbReq, ThumbReq.Builder>
{
    public static final ProtoAdapter<ThumbReq> ADAPTER;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // Created once in the static initializer and shared; encodedSize, encode and decode all
        // rely on show being tag 1.
        ADAPTER = new ProtoAdapter< ThumbReq >(FieldEncoding.LENGTH_DELIMITED, ThumbReq.class)
        {
            @Override
            public int encodedSize(final ThumbReq value)
            {
                // With show null the size is just the unknown-field bytes, and for an empty
                // message that is 0, since nothing is written.
                return (value.show != null ? Show.ADAPTER.encodedSizeWithTag(1, value.show) : 0) + value.unknownFields().size();
            }
            
            @Override
            public void encode(final ProtoWriter writer, final ThumbReq value) throws IOException
            {
                if (value.show != null)
                {
                    Show.ADAPTER.encodeWithTag(writer, 1, value.show);
                }
                // Unknown fields are emitted even when show is null, so a request holding only
                // extra tags still carries them.
                writer.writeBytes(value.unknownFields());
            }
            
            @Override
            public ThumbReq decode(final ProtoReader reader) throws IOException
            {
                final Builder builder = new Builder();
                // The token ties this read to the enclosing length limit; endMessage must get it
                // after nextTag returns -1.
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
                            // When tag 1 appears more than once, the last decoded Show wins.
                            builder.show(Show.ADAPTER.decode(reader));
                            continue;
                            
                        default:
                            // Any tag other than 1 is read using its own wire encoding and added
                            // to the builder's unknown fields, so the loop never stops early on an
                            // unexpected field.
                            final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }
            
            @Override
            public ThumbReq redact(final ThumbReq value)
            {
                // The copy is redacted through Show's adapter and its unknown fields are dropped,
                // so the result carries only the redacted show.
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
    
    public final Show show;
    
    public ThumbReq(final Show show)
    {
        // Passing an empty byte string means no unknown fields are attached.
        this(show, ByteString.EMPTY);
    }
    
    public ThumbReq(final Show show, final ByteString byteString)
    {
        super(byteString);
        this.show = show;
    }
    
    @Override
    public Builder newBuilder()
    {
        final Builder builder = new Builder();
        // The builder holds the same Show object as this message.
        builder.show = this.show;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(final Object other)
    {
        // Equality needs both the unknown-field bytes and show to match.
        return other == this || (other instanceof ThumbReq && this.equals(this.unknownFields(), ((ThumbReq) other).unknownFields()) && this.equals(this.show, ((ThumbReq) other).show));
    }
    
    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            // The hash mixes the unknown fields and show with factor 37 and is cached; if it comes
            // out as 0 it is recomputed on each call.
            hashCode = this.unknownFields().hashCode() * 37 + ((this.show != null) ? this.show.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder append = new StringBuilder();
        if (this.show != null)
        {
            append.append(", show=").append(this.show);
        }
        // The leading ", " from the show entry is replaced by the "ThumbReq{" prefix; if show is
        // null the builder is empty and the result is "ThumbReq{}".
        return append.replace(0, 2, "ThumbReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ThumbReq, Builder> {
        public Show show;

        public Builder show(final Show show)
        {
            this.show = show;
            return this;
        }

        @Override
        public ThumbReq build()
        {
            return new ThumbReq(this.show, this.buildUnknownFields());
        }
    }
}
