/*
 * Wraps one Thumb entry, named mythumbinfo, as a protobuf message, and through the shared ADAPTER
 * writes it under tag 2 and reads it back. Tag 1 is not a known field here, so like any other
 * unrecognised tag it is kept as an unknown field during decode and written back after mythumbinfo
 * on encode. The Builder gathers the field and the unknown fields, and build creates the immutable
 * instance; newBuilder goes the other way for edits.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ThumbRsp extends Message<ThumbRsp, ThumbRsp.Builder>
{
    public static final ProtoAdapter<ThumbRsp> ADAPTER;
    private static final long serialVersionUID = 0L;
    
    static
    {
        // Created once in the static initializer; encodedSize, encode and decode all use tag 2 for
        // mythumbinfo.
        ADAPTER = new ProtoAdapter< ThumbRsp >(FieldEncoding.LENGTH_DELIMITED, ThumbRsp.class)
        {
            @Override
            public int encodedSize(final ThumbRsp value)
            {
                // The nested Thumb costs a key byte, a length prefix and Thumb's own encoded size.
                // For example, a Thumb holding only ptime 5 is 2 bytes, so the field takes 1 + 1 +
                // 2 = 4 bytes.
                return (value.mythumbinfo != null ? Thumb.ADAPTER.encodedSizeWithTag(2, value.mythumbinfo) : 0) + value.unknownFields().size();
            }
            
            @Override
            public void encode(final ProtoWriter writer, final ThumbRsp value) throws IOException
            {
                if (value.mythumbinfo != null)
                {
                    Thumb.ADAPTER.encodeWithTag(writer, 2, value.mythumbinfo);
                }
                // Unknown fields, including any tag 1 read earlier, are written after mythumbinfo.
                writer.writeBytes(value.unknownFields());
            }
            
            @Override
            public ThumbRsp decode(final ProtoReader reader) throws IOException
            {
                final Builder builder = new Builder();
                // The token from beginMessage must go back to endMessage after nextTag returns -1
                // at the end of this message.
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
                        case 2:
                            // Decoding the nested Thumb goes through Thumb.ADAPTER; a second tag 2
                            // replaces the first.
                            builder.mythumbinfo(Thumb.ADAPTER.decode(reader));
                            continue;
                            
                        default:
                            // Tag 1 and any other tag land here and are stored with their wire
                            // encoding, so they are not lost.
                            final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }
            
            @Override
            public ThumbRsp redact(final ThumbRsp value)
            {
                // The nested Thumb is redacted by Thumb's adapter, which in turn redacts its user,
                // and the unknown fields are dropped.
                final Builder builder = value.newBuilder();
                if (builder.mythumbinfo != null)
                {
                    builder.mythumbinfo = Thumb.ADAPTER.redact(builder.mythumbinfo);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
        };
    }
    
    public final Thumb mythumbinfo;
    
    public ThumbRsp(final Thumb mythumbinfo)
    {
        // The short constructor attaches no unknown fields.
        this(mythumbinfo, ByteString.EMPTY);
    }
    
    public ThumbRsp(final Thumb mythumbinfo, final ByteString byteString)
    {
        super(byteString);
        this.mythumbinfo = mythumbinfo;
    }
    
    @Override
    public Builder newBuilder()
    {
        final Builder builder = new Builder();
        // The builder shares the same Thumb object as this message.
        builder.mythumbinfo = this.mythumbinfo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(final Object other)
    {
        // Two responses are equal only when their unknown-field bytes and their mythumbinfo both
        // match.
        return other == this || (other instanceof ThumbRsp && this.equals(this.unknownFields(), ((ThumbRsp) other).unknownFields()) && this.equals(this.mythumbinfo, ((ThumbRsp) other).mythumbinfo));
    }
    
    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            // The computed hash is cached in the inherited field; a result of 0 is recomputed on
            // the next call.
            hashCode = this.unknownFields().hashCode() * 37 + ((this.mythumbinfo != null) ? this.mythumbinfo.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder append = new StringBuilder();
        if (this.mythumbinfo != null)
        {
            append.append(", mythumbinfo=").append(this.mythumbinfo);
        }
        // The ", " written before mythumbinfo is replaced by "ThumbRsp{"; with mythumbinfo null
        // the output is "ThumbRsp{}".
        return append.replace(0, 2, "ThumbRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ThumbRsp, Builder> {
        public Thumb mythumbinfo;

        public Builder mythumbinfo(final Thumb mythumbinfo)
        {
            this.mythumbinfo = mythumbinfo;
            return this;
        }

        @Override
        public ThumbRsp build()
        {
            return new ThumbRsp(this.mythumbinfo, this.buildUnknownFields());
        }
    }
}
