/*
 * Holds one picture record for the Wire protobuf runtime: a url string, a nested Order, integer
 * width and height, and a nested Show, each optional and null when absent. ADAPTER converts
 * between the message and its wire form. Decode fills a Builder tag by tag, encode writes each
 * non-null field with its tag and then any unknown fields, and encodedSize must total exactly the
 * bytes encode writes. Instances are immutable; newBuilder copies the fields into a Builder so a
 * changed copy can be built, and redact works through that same path.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Picture extends Message<Picture, Picture.Builder> {
    public static final ProtoAdapter<Picture> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, Picture.class) {

        // The Object overloads only cast and forward to the typed methods below, so all real work
        // lives there.
        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (Picture) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((Picture) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((Picture) obj);
        }

        // Sums each non-null field's tag plus payload size, then adds the raw unknown-field bytes.
        // For example, url "abc" costs 5 bytes (one tag byte, one length byte, three characters)
        // and width 100 costs 2 (one tag byte, one varint byte since 100 is below 128), giving 7
        // with nothing else set. A field added to encode must be added here too, or the length
        // prefix written for an enclosing message will not match.
        public int encodedSize(Picture picture) {
            int i = 0;
            int encodedSizeWithTag = picture.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, picture.url) : 0;
            if (picture.order != null) {
                i = Order.ADAPTER.encodedSizeWithTag(2, picture.order);
            }
            encodedSizeWithTag += i;
            i = picture.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, picture.width) : 0;
            i += encodedSizeWithTag;
            encodedSizeWithTag = picture.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, picture.height) : 0;
            i += encodedSizeWithTag;
            if (picture.show != null) {
                encodedSizeWithTag = Show.ADAPTER.encodedSizeWithTag(5, picture.show);
            } else {
                encodedSizeWithTag = 0;
            }
            return (encodedSizeWithTag + i) + picture.unknownFields().size();
        }

        // Writes fields in tag order 1 to 5, skipping nulls, then appends unknown fields verbatim,
        // so fields this class does not know survive a decode and re-encode, though they move to
        // the end.
        public void encode(ProtoWriter protoWriter, Picture picture) throws IOException {
            if (picture.url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, picture.url);
            }
            if (picture.order != null) {
                Order.ADAPTER.encodeWithTag(protoWriter, 2, picture.order);
            }
            if (picture.width != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, picture.width);
            }
            if (picture.height != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, picture.height);
            }
            if (picture.show != null) {
                Show.ADAPTER.encodeWithTag(protoWriter, 5, picture.show);
            }
            protoWriter.writeBytes(picture.unknownFields());
        }

        // Loops until nextTag returns -1, the end of this message; beginMessage and endMessage
        // bracket the read so the reader knows where a nested length ends. A repeated tag
        // overwrites the earlier value because each setter just replaces the field.
        public Picture decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.order(Order.ADAPTER.decode(protoReader));
                        break;
                    case 3:
                        builder.width(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 4:
                        builder.height(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 5:
                        builder.show(Show.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept on the builder, so encode can write them back.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            // Fields absent from the input stay null; the DEFAULT_ constants are not filled in
            // here, so readers must treat null as unset.
            return builder.build();
        }

        // Redacts the nested Order and Show through their own adapters and drops unknown fields;
        // url, width and height pass through unchanged.
        public Picture redact(Picture picture) {
            Builder newBuilder = picture.newBuilder();
            if (newBuilder.order != null) {
                newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
            }
            if (newBuilder.show != null) {
                newBuilder.show = Show.ADAPTER.redact(newBuilder.show);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    public static final String DEFAULT_URL = "";
    public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
    public static final Integer DEFAULT_HEIGHT = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final String url;
    public final Order order;
    public final Integer width;
    public final Integer height;
    public final Show show;

    public Picture(String url, Order order, Integer width, Integer height, Show show) {
        this(url, order, width, height, show, ByteString.EMPTY);
    }

    public Picture(String url, Order order, Integer width, Integer height, Show show, ByteString byteString) {
        super(byteString);
        this.url = url;
        this.order = order;
        this.width = width;
        this.height = height;
        this.show = show;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = this.url;
        builder.order = this.order;
        builder.width = this.width;
        builder.height = this.height;
        builder.show = this.show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Picture)) {
            return false;
        }
        Picture picture = (Picture) obj;
        // Compares unknown fields first, then each declared field with null-tolerant equality,
        // stopping at the first mismatch.
        return equals(unknownFields(), picture.unknownFields()) && equals(this.url, picture.url) && equals(this.order, picture.order) && equals(this.width, picture.width) && equals(this.height, picture.height) && equals(this.show, picture.show);
    }

    /**
     * Caches the result in the inherited hashCode field; a computed value of 0 looks the same as
     * not yet computed, so it is recomputed on each call. Each step multiplies the running total
     * by 37 and adds the next field's hash, using 0 for null.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int showHash = 0;
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.url != null) {
            hashCode = this.url.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode += hashCode2;
        hashCode2 = (this.order != null ? this.order.hashCode() : 0) + (hashCode * 37);
        hashCode = (this.width != null ? this.width.hashCode() : 0) + (hashCode2 * 37);
        hashCode2 = (this.height != null ? this.height.hashCode() : 0) + (hashCode * 37);
        if (this.show != null) {
            showHash = this.show.hashCode();
        }
        result = (hashCode2 * 37) + showHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.url != null) {
            stringBuilder.append(", url=").append(this.url);
        }
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        if (this.width != null) {
            stringBuilder.append(", width=").append(this.width);
        }
        if (this.height != null) {
            stringBuilder.append(", height=").append(this.height);
        }
        if (this.show != null) {
            stringBuilder.append(", show=").append(this.show);
        }
        // Each part starts with ", ", so replacing the first two characters turns the leading
        // separator into the class-name prefix; with no fields set, the empty builder just becomes
        // "Picture{}".
        return stringBuilder.replace(0, 2, "Picture{").append('}').toString();
    }

    /**
     * Setters return this for chaining, and build passes the current values plus any collected
     * unknown fields to the six-argument constructor.
     */
    public static final class Builder extends Message.Builder<Picture, Builder> {
        public Integer height;
        public Order order;
        public Show show;
        public String url;
        public Integer width;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public Picture build() {
            return new Picture(this.url, this.order, this.width, this.height, this.show, buildUnknownFields());
        }
    }
}
