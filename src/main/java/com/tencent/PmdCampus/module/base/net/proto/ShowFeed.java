/*
 * Immutable Wire message that pairs one embedded Show (field 1) with a desc string (field 2). Its
 * Builder collects the two values, and build() freezes them together with any unknown fields;
 * newBuilder() goes the other way. Serialization is handled by the separate ShowFeedAdapter,
 * exposed as ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class ShowFeed extends Message<ShowFeed, ShowFeed.Builder> {
    public static final ProtoAdapter<ShowFeed> ADAPTER = new ShowFeedAdapter(FieldEncoding.LENGTH_DELIMITED,
            ShowFeed.class);
    private static final long serialVersionUID = 0L;
    /**
     * Proto default for desc. A desc absent from the input stays null instead of taking this
     * value.
     */
    public static final String DEFAULT_DESC = "";
    public final Show show;
    public final String desc;

    /**
     * Convenience constructor for a message with no unknown fields; it forwards ByteString.EMPTY.
     */
    public ShowFeed(final Show show, final String desc) {
        this(show, desc, ByteString.EMPTY);
    }

    public ShowFeed(final Show show, final String desc, final ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
        this.desc = desc;
    }

    /**
     * Returns a Builder holding the same show reference, desc and unknown fields, so a rebuilt
     * message round-trips any unrecognized data.
     */
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.show = this.show;
        builder.desc = this.desc;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShowFeed)) {
            return false;
        }
        final ShowFeed o = (ShowFeed) other;
        // Includes the unknown fields, and show is compared through Show.equals, so equality is
        // deep over the embedded message.
        return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.show, o.show) && this.equals(this.desc, o.desc);
    }

    public int hashCode() {
        // Computed once and cached; 0 means not yet computed
        int result = this.hashCode;
        // Same scheme as Show: start from the unknown-field hash, then multiply by 37 and add the
        // hash of show and then desc, with null adding 0.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + ((this.show != null) ? this.show.hashCode() : 0);
            result = result * 37 + ((this.desc != null) ? this.desc.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.show != null) {
            builder.append(", show=").append(this.show);
        }
        if (this.desc != null) {
            builder.append(", desc=").append(this.desc);
        }
        // Only non-null fields appear. With neither field set the result is "ShowFeed{}", and with
        // only desc="x" it is "ShowFeed{desc=x}".
        return builder.replace(0, 2, "ShowFeed{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ShowFeed, Builder> {
        public Show show;
        public String desc;

        public Builder show(final Show show) {
            this.show = show;
            return this;
        }

        public Builder desc(final String desc) {
            this.desc = desc;
            return this;
        }

        public ShowFeed build() {
            return new ShowFeed(this.show, this.desc, this.buildUnknownFields());
        }
    }
}
