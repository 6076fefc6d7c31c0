/*
 * Converts Tag to and from protobuf bytes: text as string tag 1, type as int32 tag 2 and count as
 * int32 tag 3. Null fields are not written. Unknown tags that are read are kept and written back
 * after the known fields, and redaction strips only those unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class TagAdapter extends ProtoAdapter<Tag> {
    TagAdapter(FieldEncoding fieldEncoding, Class<Tag> type) {
        super(fieldEncoding, type);
    }

    @Override
    public void encode(ProtoWriter writer, Tag tag) throws IOException
    {
        // Fields are written in tag order, then any unknown bytes.
        if (tag.text != null)
            STRING.encodeWithTag(writer, 1, tag.text);
        if (tag.type != null)
            INT32.encodeWithTag(writer, 2, tag.type);
        if (tag.count != null)
            INT32.encodeWithTag(writer, 3, tag.count);
        writer.writeBytes(tag.unknownFields());
    }

    @Override
    public int encodedSize(Tag tag)
    {
        // Must add up to exactly what encode writes. For example, type=300 takes a one-byte tag
        // plus a two-byte varint, which is 3 bytes. A negative count encoded as int32 takes a
        // one-byte tag plus a ten-byte varint, which is 11 bytes.
        int textSize;
        if (tag.text != null)
            textSize = STRING.encodedSizeWithTag(1, tag.text);
        else
            textSize = 0;
        int typeSize;
        if (tag.type != null)
            typeSize = INT32.encodedSizeWithTag(2, tag.type);
        else
            typeSize = 0;
        int countSize;
        if (tag.count != null)
            countSize = INT32.encodedSizeWithTag(3, tag.count);
        else
            countSize = 0;
        return textSize + typeSize + countSize + tag.unknownFields().size();
    }

    @Override
    public Tag decode(ProtoReader reader) throws IOException
    {
        Tag.Builder builder = new Tag.Builder();
        long token = reader.beginMessage();
        while (true)
        {
            // -1 ends the message, and the token from beginMessage must then be passed to
            // endMessage.
            int nextTag = reader.nextTag();
            if (nextTag == -1)
            {
                reader.endMessage(token);
                return builder.build();
            }
            switch (nextTag){
                case 1:
                    builder.text(STRING.decode(reader));
                    break;
                case 2:
                    // A repeated field number overwrites the earlier value, so the last one read
                    // is kept.
                    builder.type(INT32.decode(reader));
                    break;
                case 3:
                    builder.count(INT32.decode(reader));
                    break;
                default:
                    // Unrecognised field numbers are stored with their wire encoding so encode can
                    // reproduce them.
                    builder.addUnknownField(nextTag, reader.peekFieldEncoding(),
                            reader.peekFieldEncoding().rawProtoAdapter().decode(reader));
            }
        }
    }

    @Override
    public Tag redact(Tag tag) {
        // Keeps text, type and count and clears only the unknown bytes.
        Tag.Builder builder = tag.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
    }
}
