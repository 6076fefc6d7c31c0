/*
 * Represents one order's response as an immutable Wire protobuf message. It holds an order,
 * repeated replies and followers, an integer theend, the caller's own follower entry, a label, and
 * any unrecognized fields kept as raw bytes. A Builder collects values and build() hands them to
 * the seven-argument constructor. The nested adapter maps the six fields to tags 1 to 6 to size,
 * write, read and redact the message, and decode fills a fresh Builder tag by tag before calling
 * build(). equals and hashCode cover all six fields plus the unknown bytes, and hashCode caches
 * its result.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class GetOrderRsp extends Message<GetOrderRsp, GetOrderRsp.Builder> {
    /**
     * Single codec for this message type, created in the static block with length-delimited
     * encoding.
     */
    public static final ProtoAdapter<GetOrderRsp> ADAPTER;
    /**
     * Assigned 0 in the static block; the constructors do not apply it, so a message built without
     * theend keeps null there.
     */
    public static final Integer DEFAULT_THEEND;
    public static final String DEFAULT_LABEL = "";
    private static final long serialVersionUID = 0L;
    /**
     * Fields are final; the two lists pass through immutableCopyOf, while order, theend,
     * myfollowinfo and label are stored exactly as given and may be null.
     */
    public final List<Follower> followers;
    public final Follower myfollowinfo;
    public final List<Reply> replys;
    public final Integer theend;
    public final String label;
    public final Order order;

    static {
        ADAPTER = new GetOrderRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetOrderRsp.class);
        DEFAULT_THEEND = 0;
    }

    /**
     * Uses ByteString.EMPTY as the unknown-field bytes, so encode appends nothing after the known
     * tags.
     */
    public GetOrderRsp(Order order, List<Reply> replys, Integer theend, List<Follower> followers, Follower myfollowinfo, String label) {
        this(order, replys, theend, followers, myfollowinfo, label, ByteString.EMPTY);
    }

    /**
     * The value argument becomes the unknown-field bytes that encode writes back out and that
     * equals and hashCode include.
     */
    public GetOrderRsp(Order order, List<Reply> replys, Integer theend, List<Follower> followers, Follower myfollowinfo, String label, ByteString value) {
        super(value);
        this.order = order;
        this.replys = immutableCopyOf("replys", replys);
        this.theend = theend;
        this.followers = immutableCopyOf("followers", followers);
        this.myfollowinfo = myfollowinfo;
        this.label = label;
    }

    /**
     * Seeds a Builder with all six fields and the unknown bytes; redact starts from this builder
     * and then overwrites its message-typed fields.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.replys = copyOf("replys", this.replys);
        builder.theend = this.theend;
        builder.followers = copyOf("followers", this.followers);
        builder.myfollowinfo = this.myfollowinfo;
        builder.label = this.label;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared first, then each field in declaration order, and the && chain
     * stops at the first mismatch; the class is final, so instanceof matches only this exact type.
     */
    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof GetOrderRsp)) {
            result = false;
        } else {
            GetOrderRsp o = (GetOrderRsp) other;
            result = equals(this.unknownFields(), o.unknownFields()) && equals(this.order, o.order) && equals(this.replys, o.replys) && equals(this.theend, o.theend) && equals(this.followers, o.followers) && equals(this.myfollowinfo, o.myfollowinfo) && equals(this.label, o.label);
        }

        return result;
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 recomputes it on every call. Each step is (result +
     * fieldHash) * 37, using 0 for a null single field and 1 for a null list; int overflow simply
     * wraps.
     */
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = this.unknownFields().hashCode() * 37;
            int fieldHash;
            if (this.order != null) {
                fieldHash = this.order.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if (this.replys != null) {
                fieldHash = this.replys.hashCode();
            } else {
                fieldHash = 1;
            }

            result = (result + fieldHash) * 37;
            if (this.theend != null) {
                fieldHash = this.theend.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if (this.followers != null) {
                fieldHash = this.followers.hashCode();
            } else {
                fieldHash = 1;
            }

            result = (result + fieldHash) * 37;
            if (this.myfollowinfo != null) {
                fieldHash = this.myfollowinfo.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            if (this.label != null) {
                fieldHash = this.label.hashCode();
            } else {
                fieldHash = 0;
            }

            // Stores the hash in both the cache and the local so the later calls skip the whole
            // computation.
            this.hashCode = hashCode = result + fieldHash;
        }

        return hashCode;
    }

    /**
     * Prints only non-null fields, each with a leading ", ". If every field is null the builder is
     * empty, and replace clamps its end to the length, which yields GetOrderRsp{}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }

        if (this.replys != null) {
            builder.append(", replys=").append(this.replys);
        }

        if (this.theend != null) {
            builder.append(", theend=").append(this.theend);
        }

        if (this.followers != null) {
            builder.append(", followers=").append(this.followers);
        }

        if (this.myfollowinfo != null) {
            builder.append(", myfollowinfo=").append(this.myfollowinfo);
        }

        if (this.label != null) {
            builder.append(", label=").append(this.label);
        }

        // Replace the leading ", " with the type name.
        return builder.replace(0, 2, "GetOrderRsp{").append('}').toString();
    }

    /**
     * Fields are public, so decode and redact read and write them directly without going through
     * the setters' element checks.
     */
    public static final class Builder extends Message.Builder<GetOrderRsp, Builder> {
        public List<Follower> followers;
        public String label;
        public Follower myfollowinfo;
        public Order order;
        public List<Reply> replys;
        public Integer theend;

        /**
         * Both lists start as new mutable lists because decode appends each repeated element with
         * add rather than calling the setters.
         */
        public Builder() {
            this.replys = GetOrderRsp.newMutableList();
            this.followers = GetOrderRsp.newMutableList();
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        /**
         * checkElementsNotNull rejects a list that holds null elements; the list object itself is
         * stored, so later edits to it are seen when build() runs.
         */
        public Builder replys(List<Reply> replys) {
            GetOrderRsp.checkElementsNotNull(replys);
            this.replys = replys;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        /**
         * Same element check as replys; the list is stored as passed.
         */
        public Builder followers(List<Follower> followers) {
            GetOrderRsp.checkElementsNotNull(followers);
            this.followers = followers;
            return this;
        }

        public Builder myfollowinfo(Follower myfollowinfo) {
            this.myfollowinfo = myfollowinfo;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        /**
         * buildUnknownFields supplies the bytes gathered through addUnknownField and
         * addUnknownFields.
         */
        public GetOrderRsp build() {
            return new GetOrderRsp(this.order, this.replys, this.theend, this.followers, this.myfollowinfo, this.label, this.buildUnknownFields());
        }
    }

    /**
     * Tag numbers are order 1, replys 2, theend 3, followers 4, myfollowinfo 5 and label 6. They
     * must agree across encodedSize, encode and decode, or the computed size and the parsed fields
     * will not match the written bytes.
     */
    static final class GetOrderRspAdapter extends ProtoAdapter {
       GetOrderRspAdapter(FieldEncoding fieldEncoding, Class type) {
          super(fieldEncoding, type);
       }

       /**
        * Adds the tagged size of each non-null single field, the whole size of each repeated list
        * and the raw unknown-byte count, mirroring exactly what encode writes.
        */
       public int encodedSize(GetOrderRsp value) {
          int size = value.order != null?Order.ADAPTER.encodedSizeWithTag(1, value.order):0;
          size += Reply.ADAPTER.asRepeated().encodedSizeWithTag(2, value.replys);
          size += value.theend != null?INT32.encodedSizeWithTag(3, value.theend):0;
          size += Follower.ADAPTER.asRepeated().encodedSizeWithTag(4, value.followers);
          size += value.myfollowinfo != null?Follower.ADAPTER.encodedSizeWithTag(5, value.myfollowinfo):0;
          size += value.label != null?STRING.encodedSizeWithTag(6, value.label):0;
          return size + value.unknownFields().size();
       }

       /**
        * Writes the known fields in tag order, then appends the unknown bytes verbatim, so fields
        * this code does not recognize survive a decode and encode round trip.
        */
       public void encode(ProtoWriter writer, GetOrderRsp value) throws IOException {
          if(value.order != null) {
             Order.ADAPTER.encodeWithTag(writer, 1, value.order);
          }

          if(value.replys != null) {
             Reply.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.replys);
          }

          if(value.theend != null) {
             INT32.encodeWithTag(writer, 3, value.theend);
          }

          if(value.followers != null) {
             Follower.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.followers);
          }

          if(value.myfollowinfo != null) {
             Follower.ADAPTER.encodeWithTag(writer, 5, value.myfollowinfo);
          }

          if(value.label != null) {
             STRING.encodeWithTag(writer, 6, value.label);
          }

          writer.writeBytes(value.unknownFields());
       }

       /**
        * beginMessage returns a token that endMessage needs once nextTag reports -1 for the end of
        * this message. Tags 2 and 4 append one element per occurrence, and a single-valued tag
        * seen twice keeps its last value.
        */
       public GetOrderRsp decode(ProtoReader reader) throws IOException {
          GetOrderRsp.Builder builder = new GetOrderRsp.Builder();
          long token = reader.beginMessage();

          while(true) {
             while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                   reader.endMessage(token);
                   return builder.build();
                }

                switch(tag) {
                case 1:
                   builder.order(Order.ADAPTER.decode(reader));
                   break;
                case 2:
                   // Appends to the builder's list directly, so replies keep the order they have
                   // on the wire.
                   builder.replys.add(Reply.ADAPTER.decode(reader));
                   break;
                case 3:
                   builder.theend(INT32.decode(reader));
                   break;
                case 4:
                   builder.followers.add(Follower.ADAPTER.decode(reader));
                   break;
                case 5:
                   builder.myfollowinfo(Follower.ADAPTER.decode(reader));
                   break;
                case 6:
                   builder.label(STRING.decode(reader));
                   break;
                default:
                   // The encoding is peeked before reading so the matching raw adapter consumes
                   // exactly this field's bytes, which are then kept under their original tag.
                   FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                   builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
             }
          }
       }

       /**
        * Passes order, each reply, each follower and myfollowinfo through their own adapters'
        * redact, keeps theend and label unchanged, and drops the unknown bytes.
        */
       public GetOrderRsp redact(GetOrderRsp value) {
          GetOrderRsp.Builder builder = value.newBuilder();
          if(builder.order != null) {
             builder.order = Order.ADAPTER.redact(builder.order);
          }

          GetOrderRsp.redactElements(builder.replys, Reply.ADAPTER);
          GetOrderRsp.redactElements(builder.followers, Follower.ADAPTER);
          if(builder.myfollowinfo != null) {
             builder.myfollowinfo = Follower.ADAPTER.redact(builder.myfollowinfo);
          }

          builder.clearUnknownFields();
          return builder.build();
       }

       // Raw-type entry points that delegate to the typed overloads.
       @Override
       public int encodedSize(Object value) {
          return this.encodedSize((GetOrderRsp)value);
       }

       @Override
       public Object redact(Object value) {
          return this.redact((GetOrderRsp)value);
       }

       @Override
       public void encode(ProtoWriter writer, Object value) throws IOException {
          this.encode(writer, (GetOrderRsp)value);
       }
    }
}
