/*
 * Converts College messages to and from protobuf bytes: id uses tag 1 as an int32 and name uses
 * tag 2 as a string, with other tags kept as raw bytes. encodedSize has to match the bytes encode
 * writes, and decode drives College.Builder until the message ends.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Raw-typed adapter; the Object overloads cast and forward to the College versions below.
 */
final class CollegeAdapter extends ProtoAdapter {
    CollegeAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    @Override
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (College) obj);
    }

    @Override
    public int encodedSize(Object obj) {
        return encodedSize((College) obj);
    }

    @Override
    public Object redact(Object obj) {
        return redact((College) obj);
    }

    /**
     * Adds each present field's tagged size and the unknown-field bytes. For id = 5 and name =
     * "ab": tag 1 plus a one-byte varint is 2, tag 2 plus a one-byte length plus two bytes is 4,
     * so 6 in total. A negative id is written as a ten-byte varint, so its field takes 11 bytes.
     */
    public int encodedSize(College college) {
        int encodedSizeWithTag;
        int nameSize = 0;
        if (college.id != null) {
            encodedSizeWithTag = ProtoAdapter.INT32.encodedSizeWithTag(1, college.id);
        } else {
            encodedSizeWithTag = 0;
        }
        if (college.name != null) {
            nameSize = ProtoAdapter.STRING.encodedSizeWithTag(2, college.name);
        }
        return (encodedSizeWithTag + nameSize) + college.unknownFields().size();
    }

    /**
     * Writes id, then name, then the unknown fields as raw bytes; null fields are left out
     * entirely.
     */
    public void encode(ProtoWriter protoWriter, College college) throws IOException {
        if (college.id != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, college.id);
        }
        if (college.name != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, college.name);
        }
        protoWriter.writeBytes(college.unknownFields());
    }

    /**
     * Loops until nextTag returns -1, then closes the message with the token from beginMessage; a
     * repeated tag 1 or 2 keeps the last value read.
     */
    public College decode(ProtoReader protoReader) throws IOException {
        College.Builder collegeBuilder = new College.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return collegeBuilder.build();
            }
            switch (nextTag) {
                case 1:
                    collegeBuilder.id(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 2:
                    collegeBuilder.name(ProtoAdapter.STRING.decode(protoReader));
                    break;
                // Other tags are read by their wire encoding and stored, so re-encoding keeps
                // them.
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    collegeBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
    }

    /**
     * Copies the message with its unknown fields removed; id and name pass through unchanged.
     */
    public College redact(College college) {
        College.Builder newBuilder = college.newBuilder();
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
