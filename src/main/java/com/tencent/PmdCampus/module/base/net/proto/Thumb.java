/*
 * Holds a user record and a 64-bit ptime value as a protobuf message, and converts it to and from
 * wire bytes through the ADAPTER built in the static block. encode writes user under tag 1 and
 * ptime under tag 2, skipping nulls, then appends the unknown-field bytes. decode reads tags until
 * the message ends, fills a Builder, and keeps tags it does not recognise as unknown fields so a
 * later encode writes them back. Instances are immutable; a change goes through newBuilder, which
 * copies the current values and unknown fields into a fresh Builder.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Thumb extends Message<Thumb, Thumb.Builder>
{
    public static final ProtoAdapter<Thumb> ADAPTER;
    public static final Long DEFAULT_PTIME;
    private static final long serialVersionUID = 0L;

    static
    {
        // ADAPTER is created once in the static initializer and shared by every Thumb; its size,
        // encode and decode methods must agree on tag numbers 1 and 2.
        ADAPTER = new ProtoAdapter< Thumb >(FieldEncoding.LENGTH_DELIMITED, Thumb.class)
        {
            @Override
            public int encodedSize(final Thumb value)
            {
                // Each present field costs its key plus its value. For example, ptime 5 takes one
                // key byte and one varint byte, 2 in all, while a negative ptime is written as a
                // ten-byte varint. Unknown-field bytes are added at their stored length.
                return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0) + (value.ptime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ptime) : 0) + value.unknownFields().size();
            }
            
            @Override
            public void encode(final ProtoWriter writer, final Thumb value) throws IOException
            {
                if (value.user != null)
                {
                    UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
                }
                if (value.ptime != null)
                {
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ptime);
                }
                // Unknown fields are written after the known ones, so a decoded message carrying
                // extra tags re-encodes with those tags intact.
                writer.writeBytes(value.unknownFields());
            }
            
            @Override
            public Thumb decode(final ProtoReader reader) throws IOException
            {
                final Builder builder = new Builder();
                // The token from beginMessage must be handed back to endMessage once nextTag
                // returns -1, which marks the end of this message.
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
                            // If tag 1 appears twice, the later value replaces the earlier one in
                            // the builder.
                            builder.user(UserInfo.ADAPTER.decode(reader));
                            continue;
                            
                        case 2:
                            builder.ptime(ProtoAdapter.INT64.decode(reader));
                            continue;
                            
                        default:
                            // The field's wire encoding decides how its raw value is read, so an
                            // unknown tag of any type is consumed and stored instead of stopping
                            // the loop.
                            final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }
            
            @Override
            public Thumb redact(final Thumb value)
            {
                // Redaction passes the nested user through UserInfo's own redact and drops the
                // unknown fields; ptime is kept as it is.
                final Builder builder = value.newBuilder();
                if (builder.user != null)
                {
                    builder.user = UserInfo.ADAPTER.redact(builder.user);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
        };
        // The constructors and Builder do not apply this default: a ptime that was never set stays
        // null and is left out of the encoding.
        DEFAULT_PTIME = 0L;
    }
    
    public final UserInfo user;
    public final Long ptime;
    
    public Thumb(final UserInfo user, final Long ptime)
    {
        // Without a byte-string argument the message carries no unknown fields.
        this(user, ptime, ByteString.EMPTY);
    }
    
    public Thumb(final UserInfo user, final Long ptime, final ByteString byteString)
    {
        super(byteString);
        this.user = user;
        this.ptime = ptime;
    }
    
    @Override
    public Builder newBuilder()
    {
        final Builder builder = new Builder();
        builder.user = this.user;
        builder.ptime = this.ptime;
        // The builder receives the same UserInfo reference, so the new message and this one share
        // that object.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(final Object other)
    {
        // Unknown fields take part in equality, so two messages with equal user and ptime but
        // different extra tags are not equal.
        return other == this || (other instanceof Thumb && this.equals(this.unknownFields(), ((Thumb) other).unknownFields()) && this.equals(this.user, ((Thumb) other).user) && this.equals(this.ptime, ((Thumb) other).ptime));
    }
    
    @Override
    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash works out to 0 recomputes it on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
            hashCode = this.unknownFields().hashCode() * 37 + ((this.user != null) ? this.user.hashCode() : 0);
            hashCode = hashCode * 37 + ((this.ptime != null) ? this.ptime.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    @Override
    public String toString()
    {
        final StringBuilder append = new StringBuilder();
        if (this.user != null)
        {
            append.append(", user=").append(this.user);
        }
        if (this.ptime != null)
        {
            append.append(", ptime=").append(this.ptime);
        }
        // Each field is appended with a leading ", ", and replacing the first two characters turns
        // that into the "Thumb{" prefix. With no fields set the builder is empty, replace clamps
        // its end to the length, and the result is "Thumb{}".
        return append.replace(0, 2, "Thumb{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Thumb, Builder> {
        public UserInfo user;
        public Long ptime;

        public Builder user(final UserInfo user)
        {
            this.user = user;
            return this;
        }

        public Builder ptime(final Long ptime)
        {
            this.ptime = ptime;
            return this;
        }

        @Override
        public Thumb build()
        {
            return new Thumb(this.user, this.ptime, this.buildUnknownFields());
        }
    }
}
