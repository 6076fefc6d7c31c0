/*
 * Holds a response with a repeated list of Follower messages under tag 1 and an optional int32
 * theend under tag 2, and converts it to and from protobuf bytes through the Wire library. ADAPTER
 * does the byte work: decode fills a Builder field by field and then calls build, while encode and
 * encodedSize walk the same two tags and then append the preserved unknown-field bytes. Instances
 * are immutable, so a changed copy is made through newBuilder and then Builder.build, which passes
 * the values back through the constructor. redact, equals and hashCode all take account of the
 * unknown-field bytes that decode keeps.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryFollowerRsp extends Message {

    /**
     * The adapter is raw-typed, so the three Object overrides only cast and forward to the typed
     * overloads below; passing any other class fails with ClassCastException.
     */
    public static final ProtoAdapter<QueryFollowerRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFollowerRsp.class) {
        @Override
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryFollowerRsp) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((QueryFollowerRsp) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((QueryFollowerRsp) obj);
        }

        // Must count exactly the bytes that encode writes: every follower entry with its tag-1
        // header, the theend field only when it is non-null, and the stored unknown-field bytes.
        public int encodedSize(QueryFollowerRsp queryFollowerRsp) {
            int encodedSizeWithTag = Follower.ADAPTER.asRepeated().encodedSizeWithTag(1, queryFollowerRsp.followers);
            int encodedSizeWithTag2 = queryFollowerRsp.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, queryFollowerRsp.theend) : 0;
            return (encodedSizeWithTag2 + encodedSizeWithTag) + queryFollowerRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryFollowerRsp queryFollowerRsp) throws IOException {
            if (queryFollowerRsp.followers != null) {
                Follower.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryFollowerRsp.followers);
            }
            // A theend of 0 is still written when it is set, because DEFAULT_THEEND is not
            // consulted here; only null leaves the field out.
            if (queryFollowerRsp.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryFollowerRsp.theend);
            }
            protoWriter.writeBytes(queryFollowerRsp.unknownFields());
        }

        @Override
        public QueryFollowerRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        // Each tag-1 field appends one Follower, so a list of three arrives as
                        // three separate tag-1 fields and is rebuilt in arrival order.
                        builder.followers.add(Follower.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        // If tag 2 appears more than once, each value overwrites the previous one,
                        // so the last value read wins.
                        builder.theend(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    default:
                        // Unrecognised tags are kept as unknown fields
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Storing the raw value lets encode re-emit it through writeBytes, so a
                        // round trip keeps fields that this class does not model.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public QueryFollowerRsp redact(QueryFollowerRsp queryFollowerRsp) {
            Builder newBuilder = queryFollowerRsp.newBuilder();
            // Each follower in the builder's list is redacted in place and theend is left as it
            // is; unknown fields are then dropped so none of their bytes survive.
            QueryFollowerRsp.redactElements(newBuilder.followers, Follower.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List<Follower> followers;
    public final Integer theend;

    public QueryFollowerRsp(List list, Integer theend) {
        this(list, theend, ByteString.EMPTY);
    }

    public QueryFollowerRsp(List list, Integer theend, ByteString byteString) {
        super(byteString);
        this.followers = immutableCopyOf("followers", list);
        this.theend = theend;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFollowerRsp)) {
            return false;
        }
        QueryFollowerRsp queryFollowerRsp = (QueryFollowerRsp) obj;
        // Unknown-field bytes take part in the comparison, so two responses with identical
        // followers and theend but different unknown bytes are unequal.
        return equals(unknownFields(), queryFollowerRsp.unknownFields()) && equals(this.followers, queryFollowerRsp.followers) && equals(this.theend, queryFollowerRsp.theend);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // result that happens to be 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownHash = unknownFields().hashCode() * 37;
        List list = this.followers;
        // With unknown-field hash U, list hash L and theend 5, the result is (U*37 + L)*37 + 5; a
        // null theend adds 0.
        int hashCode = (unknownHash + (list != null ? list.hashCode() : 1)) * 37;
        Integer num = this.theend;
        int hashCode2 = hashCode + (num != null ? num.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.followers != null) {
            sb.append(", followers=");
            sb.append(this.followers);
        }
        if (this.theend != null) {
            sb.append(", theend=");
            sb.append(this.theend);
        }
        // Every appended part starts with ", ", so replacing the first two characters swaps that
        // separator for the class-name prefix; with neither field set, the builder is empty and
        // the result is QueryFollowerRsp{}.
        StringBuilder replace = sb.replace(0, 2, "QueryFollowerRsp{");
        replace.append('}');
        return replace.toString();
    }

    @Override
    public Builder newBuilder() {
        // Seeds the builder with the current values and unknown fields, so calling build without
        // changes gives an equal message.
        Builder builder = new Builder();
        builder.followers = copyOf("followers", this.followers);
        builder.theend = this.theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder {
        public Integer theend;
        /**
         * Starts as an empty mutable list, so decode can append followers one at a time without
         * setting the field first.
         */
        public List<Follower> followers = QueryFollowerRsp.newMutableList();

        /**
         * After checking the elements, this stores the given list reference itself; build later
         * passes it to the constructor.
         */
        public Builder followers(List list) {
            QueryFollowerRsp.checkElementsNotNull(list);
            this.followers = list;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        @Override
        public QueryFollowerRsp build() {
            return new QueryFollowerRsp(this.followers, this.theend, buildUnknownFields());
        }
    }
}
