/*
 * Maps one order record to and from the protocol-buffers wire format using the Wire runtime, and
 * carries it as an immutable value. Order holds the decoded fields. The nested adapter writes them
 * in ascending tag order, reads them back through an Order.Builder, and replaces nested messages
 * with their redacted forms in redact. The builder is the only mutable stage: decode fills it
 * field by field, and build hands its state to the full constructor. encodedSize and encode must
 * stay in step, because Wire sizes an embedded message's length prefix from the first before
 * running the second. equals and hashCode walk the same 43 fields plus the unknown fields, and
 * toString prints the fields that are not null.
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

/**
 * Immutable message: every field is final and is set once by the constructor. A scalar or message
 * field that was never set stays null, since neither the constructor nor the builder puts a
 * default in its place. Fields with list types hold repeated values, and the other message-typed
 * fields are single embedded messages. The Long and Integer fields travel on the wire as int64 and
 * int32 varints.
 */
public final class Order extends Message {
    /**
     * Single shared adapter instance; the sizing, encoding, decoding and redaction below are all
     * reached through it.
     */
    public static final ProtoAdapter<Order> ADAPTER = new OrderProtoAdapter();

    public static final Long DEFAULT_CTIME = Long.valueOf(0L);

    public static final String DEFAULT_DESTINATION = "";

    public static final Long DEFAULT_EVALUATETIME = Long.valueOf(0L);

    public static final Long DEFAULT_EVALUATETIME2ME = Long.valueOf(0L);

    public static final Long DEFAULT_EXPIRETIME = Long.valueOf(0L);

    public static final Integer DEFAULT_FEE = Integer.valueOf(0);

    public static final Integer DEFAULT_GID = Integer.valueOf(0);

    public static final Long DEFAULT_MAKERCOMPLAINTTIME = Long.valueOf(0L);

    public static final Long DEFAULT_MAKERCONFIRMTIME = Long.valueOf(0L);

    public static final String DEFAULT_MAKERPHONE = "";

    public static final String DEFAULT_ORDERID = "";

    public static final Integer DEFAULT_PAYSTATUS = Integer.valueOf(0);

    public static final Long DEFAULT_PAYTIME = Long.valueOf(0L);

    public static final Integer DEFAULT_PLATFORM = Integer.valueOf(0);

    public static final Integer DEFAULT_PNUM = Integer.valueOf(0);

    public static final Integer DEFAULT_PRICE = Integer.valueOf(0);

    public static final Integer DEFAULT_PV = Integer.valueOf(0);

    public static final String DEFAULT_RECIPIENT = "";

    public static final String DEFAULT_REMARK = "";

    public static final Integer DEFAULT_RNUM = Integer.valueOf(0);

    public static final Integer DEFAULT_SCORE = Integer.valueOf(0);

    public static final Integer DEFAULT_SCORE2ME = Integer.valueOf(0);

    public static final String DEFAULT_SOURCE = "";

    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);

    public static final Long DEFAULT_TAKERCOMPLAINTTIME = Long.valueOf(0L);

    public static final Long DEFAULT_TAKERCONFIRMTIME = Long.valueOf(0L);

    public static final Long DEFAULT_TAKETIME = Long.valueOf(0L);

    public static final String DEFAULT_THANK = "";

    public static final Integer DEFAULT_TNUM = Integer.valueOf(0);

    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

    public static final String DEFAULT_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag 31, an embedded Act message. No field uses tag 29 or 30, so those numbers reach decode's
     * default branch.
     */
    public final Act act;

    /**
     * Tag 2, an int64 varint; the other Long fields use the same encoding under their own tags.
     */
    public final Long ctime;

    public final String destination;

    public final Long evaluatetime;

    public final Long evaluatetime2me;

    public final Long expiretime;

    /**
     * Tag 37, a single embedded Content, unlike info, which repeats Content under tag 8.
     */
    public final Content faceurl;

    public final Integer fee;

    /**
     * Tag 43, repeated: each element is written as its own tagged Follower record, and an empty
     * list writes nothing.
     */
    public final List<Follower> followers;

    public final Integer gid;

    /**
     * Tag 8, repeated Content records, kept in the order they were read or added.
     */
    public final List<Content> info;

    public final Locate locate;

    /**
     * Tag 1, the first field written; taker uses the same UserInfo type under tag 3.
     */
    public final UserInfo maker;

    public final Long makercomplainttime;

    public final Long makerconfirmtime;

    public final String makerphone;

    /**
     * Tag 45 is the highest tag in use, and this is the last field written before the
     * unknown-field bytes.
     */
    public final Follower myfollowinfo;

    /**
     * Tag 20, a length-delimited UTF-8 string.
     */
    public final String orderid;

    public final PayParam payparam;

    public final Integer paystatus;

    public final Long paytime;

    public final Integer platform;

    public final Integer pnum;

    public final Integer price;

    public final Integer pv;

    public final String recipient;

    public final String remark;

    /**
     * Tag 44, repeated Reply records, one tagged record per element.
     */
    public final List<Reply> replys;

    public final Integer rnum;

    public final Integer score;

    public final Integer score2me;

    public final String source;

    public final Integer status;

    /**
     * Tag 3, the same UserInfo type as maker at tag 1; the two are sized, written and redacted
     * separately.
     */
    public final UserInfo taker;

    public final Long takercomplainttime;

    public final Long takerconfirmtime;

    public final Long taketime;

    public final String thank;

    public final Integer tnum;

    /**
     * Tags 18 and 23: tags and tags2me share the Tag element type but use separate tag numbers, so
     * the two lists never mix on the wire.
     */
    public final List<Tag> tags;

    public final List<Tag> tags2me;

    public final Integer type;

    public final String url;

    /**
     * Convenience form for new messages that have no unknown fields: it forwards ByteString.EMPTY
     * as the unknown-field bytes.
     */
    public Order(UserInfo maker, Long ctime, UserInfo taker, Long paytime, Long taketime, Long makerconfirmtime, Long takerconfirmtime, List<Content> info, String destination, Locate locate, Long expiretime, Integer fee, String makerphone, String recipient, PayParam payparam, Integer status, Integer score, List<Tag> tags, Long evaluatetime, String orderid, Integer paystatus, Integer score2me, List<Tag> tags2me, Long evaluatetime2me, Integer price, Long makercomplainttime, Long takercomplainttime, Integer platform, Act act, String thank, Integer type, Integer tnum, Integer pnum, String url, Content faceurl, Integer gid, Integer pv, Integer rnum, String source, String remark, List<Follower> followers, List<Reply> replys, Follower myfollowinfo) {
        this(maker, ctime, taker, paytime, taketime, makerconfirmtime, takerconfirmtime, info, destination, locate, expiretime, fee, makerphone, recipient, payparam, status, score, tags, evaluatetime, orderid, paystatus, score2me, tags2me, evaluatetime2me, price, makercomplainttime, takercomplainttime, platform, act, thank, type, tnum, pnum, url, faceurl, gid, pv, rnum, source, remark, followers, replys, myfollowinfo, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by build. unknownFields carries the bytes of tags this class does not
     * know, so a decoded message re-encodes them unchanged.
     */
    public Order(UserInfo maker, Long ctime, UserInfo taker, Long paytime, Long taketime, Long makerconfirmtime, Long takerconfirmtime, List<Content> info, String destination, Locate locate, Long expiretime, Integer fee, String makerphone, String recipient, PayParam payparam, Integer status, Integer score, List<Tag> tags, Long evaluatetime, String orderid, Integer paystatus, Integer score2me, List<Tag> tags2me, Long evaluatetime2me, Integer price, Long makercomplainttime, Long takercomplainttime, Integer platform, Act act, String thank, Integer type, Integer tnum, Integer pnum, String url, Content faceurl, Integer gid, Integer pv, Integer rnum, String source, String remark, List<Follower> followers, List<Reply> replys, Follower myfollowinfo, ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes, which unknownFields() returns to encode,
        // equals and hashCode.
        super(unknownFields);
        this.maker = maker;
        this.ctime = ctime;
        this.taker = taker;
        this.paytime = paytime;
        this.taketime = taketime;
        this.makerconfirmtime = makerconfirmtime;
        this.takerconfirmtime = takerconfirmtime;
        // Lists pass through Wire's immutableCopyOf helper, labelled with the field name. Scalars
        // and nested messages are stored by reference as given.
        this.info = immutableCopyOf("info", info);
        this.destination = destination;
        this.locate = locate;
        this.expiretime = expiretime;
        this.fee = fee;
        this.makerphone = makerphone;
        this.recipient = recipient;
        this.payparam = payparam;
        this.status = status;
        this.score = score;
        this.tags = immutableCopyOf("tags", tags);
        this.evaluatetime = evaluatetime;
        this.orderid = orderid;
        this.paystatus = paystatus;
        this.score2me = score2me;
        this.tags2me = immutableCopyOf("tags2me", tags2me);
        this.evaluatetime2me = evaluatetime2me;
        this.price = price;
        this.makercomplainttime = makercomplainttime;
        this.takercomplainttime = takercomplainttime;
        this.platform = platform;
        this.act = act;
        this.thank = thank;
        this.type = type;
        this.tnum = tnum;
        this.pnum = pnum;
        this.url = url;
        this.faceurl = faceurl;
        this.gid = gid;
        this.pv = pv;
        this.rnum = rnum;
        this.source = source;
        this.remark = remark;
        this.followers = immutableCopyOf("followers", followers);
        this.replys = immutableCopyOf("replys", replys);
        this.myfollowinfo = myfollowinfo;
    }

    /**
     * Codec for Order, with one instance held in ADAPTER. Each method handles the same tags, so
     * adding a field means changing encodedSize, encode and decode together, plus redact when the
     * field is a message, along with the builder.
     */
    private static final class OrderProtoAdapter extends ProtoAdapter<Order> {
        OrderProtoAdapter() {
            // LENGTH_DELIMITED tells Wire that an Order nested inside another message is written
            // as a length-prefixed run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Order.class);
        }

        /**
         * Returns the exact byte count that encode will write. Each present field adds its key
         * plus its payload, a null field adds 0, and the unknown-field bytes are added at the end.
         * The total must match encode, because Wire writes this figure as the length prefix in
         * front of an embedded message's bytes.
         */
        public int encodedSize(Order value) {
            // Starts at 0 and stays 0 when myfollowinfo is null; it is the one size filled in by a
            // separate if below instead of a conditional expression.
            int myfollowinfoSize = 0;
            // An embedded message's size covers its key, a length varint and the nested message's
            // own encodedSize.
            int makerSize = value.maker != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.maker) : 0;
            int ctimeSize = value.ctime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ctime) : 0;
            int takerSize = value.taker != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.taker) : 0;
            int paytimeSize = value.paytime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.paytime) : 0;
            int taketimeSize = value.taketime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.taketime) : 0;
            int makerconfirmtimeSize = value.makerconfirmtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.makerconfirmtime) : 0;
            int takerconfirmtimeSize = value.takerconfirmtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.takerconfirmtime) : 0;
            // A repeated size sums one tagged entry per element, so an empty list yields 0.
            int infoSize = Content.ADAPTER.asRepeated().encodedSizeWithTag(8, value.info);
            int destinationSize = value.destination != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.destination) : 0;
            int locateSize = value.locate != null ? Locate.ADAPTER.encodedSizeWithTag(10, value.locate) : 0;
            int expiretimeSize = value.expiretime != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.expiretime) : 0;
            // Worked case: fee = 5 under tag 12 has the key (12 << 3) | 0 = 96, which fits in one
            // varint byte, plus one byte for 5, so 2 bytes. A negative int32 is sign-extended to a
            // 10-byte varint, which makes 11 bytes.
            int feeSize = value.fee != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.fee) : 0;
            int makerphoneSize = value.makerphone != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.makerphone) : 0;
            int recipientSize = value.recipient != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.recipient) : 0;
            int payparamSize = value.payparam != null ? PayParam.ADAPTER.encodedSizeWithTag(15, value.payparam) : 0;
            // From tag 16 upward the key needs two varint bytes, because 16 << 3 = 128 exceeds
            // 127; status = 1 therefore costs 3 bytes.
            int statusSize = value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.status) : 0;
            int scoreSize = value.score != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.score) : 0;
            int tagsSize = Tag.ADAPTER.asRepeated().encodedSizeWithTag(18, value.tags);
            int evaluatetimeSize = value.evaluatetime != null ? ProtoAdapter.INT64.encodedSizeWithTag(19, value.evaluatetime) : 0;
            // A string costs key + length varint + UTF-8 bytes. Tag 20's key, 162, takes two
            // bytes, so an orderid of ab is 2 + 1 + 2 = 5 bytes.
            int orderidSize = value.orderid != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.orderid) : 0;
            int paystatusSize = value.paystatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.paystatus) : 0;
            int score2meSize = value.score2me != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.score2me) : 0;
            int tags2meSize = Tag.ADAPTER.asRepeated().encodedSizeWithTag(23, value.tags2me);
            int evaluatetime2meSize = value.evaluatetime2me != null ? ProtoAdapter.INT64.encodedSizeWithTag(24, value.evaluatetime2me) : 0;
            int priceSize = value.price != null ? ProtoAdapter.INT32.encodedSizeWithTag(25, value.price) : 0;
            int makercomplainttimeSize = value.makercomplainttime != null ? ProtoAdapter.INT64.encodedSizeWithTag(26, value.makercomplainttime) : 0;
            int takercomplainttimeSize = value.takercomplainttime != null ? ProtoAdapter.INT64.encodedSizeWithTag(27, value.takercomplainttime) : 0;
            int platformSize = value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(28, value.platform) : 0;
            // The tags jump from 28 to 31 here; nothing is sized for 29 or 30.
            int actSize = value.act != null ? Act.ADAPTER.encodedSizeWithTag(31, value.act) : 0;
            int thankSize = value.thank != null ? ProtoAdapter.STRING.encodedSizeWithTag(32, value.thank) : 0;
            int typeSize = value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(33, value.type) : 0;
            int tnumSize = value.tnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(34, value.tnum) : 0;
            int pnumSize = value.pnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(35, value.pnum) : 0;
            int urlSize = value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(36, value.url) : 0;
            int faceurlSize = value.faceurl != null ? Content.ADAPTER.encodedSizeWithTag(37, value.faceurl) : 0;
            int gidSize = value.gid != null ? ProtoAdapter.INT32.encodedSizeWithTag(38, value.gid) : 0;
            int pvSize = value.pv != null ? ProtoAdapter.INT32.encodedSizeWithTag(39, value.pv) : 0;
            int rnumSize = value.rnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(40, value.rnum) : 0;
            int sourceSize = value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(41, value.source) : 0;
            int remarkSize = value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(42, value.remark) : 0;
            int followersSize = Follower.ADAPTER.asRepeated().encodedSizeWithTag(43, value.followers);
            int replysSize = Reply.ADAPTER.asRepeated().encodedSizeWithTag(44, value.replys);
            if (value.myfollowinfo != null) {
                myfollowinfoSize = Follower.ADAPTER.encodedSizeWithTag(45, value.myfollowinfo);
            }
            // Unknown fields are counted raw, since their stored bytes already include their own
            // keys.
            return makerSize + ctimeSize + takerSize + paytimeSize + taketimeSize + makerconfirmtimeSize
                    + takerconfirmtimeSize + infoSize + destinationSize + locateSize + expiretimeSize + feeSize
                    + makerphoneSize + recipientSize + payparamSize + statusSize + scoreSize + tagsSize
                    + evaluatetimeSize + orderidSize + paystatusSize + score2meSize + tags2meSize
                    + evaluatetime2meSize + priceSize + makercomplainttimeSize + takercomplainttimeSize
                    + platformSize + actSize + thankSize + typeSize + tnumSize + pnumSize + urlSize + faceurlSize
                    + gidSize + pvSize + rnumSize + sourceSize + remarkSize + followersSize + replysSize
                    + myfollowinfoSize + value.unknownFields().size();
        }

        /**
         * Writes each field that is not null in ascending tag order, then the raw unknown-field
         * bytes. A null field writes nothing, which matches the 0 it adds in encodedSize.
         */
        public void encode(ProtoWriter writer, Order value) throws IOException {
            if (value.maker != null) {
                // An embedded message is written as its key, a length prefix taken from the nested
                // encodedSize, and then the nested bytes.
                UserInfo.ADAPTER.encodeWithTag(writer, 1, value.maker);
            }
            if (value.ctime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ctime);
            }
            if (value.taker != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 3, value.taker);
            }
            if (value.paytime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.paytime);
            }
            if (value.taketime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.taketime);
            }
            if (value.makerconfirmtime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.makerconfirmtime);
            }
            if (value.takerconfirmtime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.takerconfirmtime);
            }
            // A repeated field writes one key-plus-element record per item, not a packed block,
            // which is why decode's case 8 adds one element for each tag it meets.
            if (value.info != null) {
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.info);
            }
            if (value.destination != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.destination);
            }
            if (value.locate != null) {
                Locate.ADAPTER.encodeWithTag(writer, 10, value.locate);
            }
            if (value.expiretime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.expiretime);
            }
            if (value.fee != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.fee);
            }
            if (value.makerphone != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.makerphone);
            }
            if (value.recipient != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.recipient);
            }
            if (value.payparam != null) {
                PayParam.ADAPTER.encodeWithTag(writer, 15, value.payparam);
            }
            if (value.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.status);
            }
            if (value.score != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, value.score);
            }
            if (value.tags != null) {
                Tag.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.tags);
            }
            if (value.evaluatetime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 19, value.evaluatetime);
            }
            if (value.orderid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.orderid);
            }
            if (value.paystatus != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, value.paystatus);
            }
            if (value.score2me != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 22, value.score2me);
            }
            if (value.tags2me != null) {
                Tag.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.tags2me);
            }
            if (value.evaluatetime2me != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 24, value.evaluatetime2me);
            }
            if (value.price != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 25, value.price);
            }
            if (value.makercomplainttime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 26, value.makercomplainttime);
            }
            if (value.takercomplainttime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 27, value.takercomplainttime);
            }
            if (value.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 28, value.platform);
            }
            if (value.act != null) {
                Act.ADAPTER.encodeWithTag(writer, 31, value.act);
            }
            if (value.thank != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 32, value.thank);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 33, value.type);
            }
            if (value.tnum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 34, value.tnum);
            }
            if (value.pnum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 35, value.pnum);
            }
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 36, value.url);
            }
            if (value.faceurl != null) {
                Content.ADAPTER.encodeWithTag(writer, 37, value.faceurl);
            }
            if (value.gid != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 38, value.gid);
            }
            if (value.pv != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 39, value.pv);
            }
            if (value.rnum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 40, value.rnum);
            }
            if (value.source != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 41, value.source);
            }
            if (value.remark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 42, value.remark);
            }
            if (value.followers != null) {
                Follower.ADAPTER.asRepeated().encodeWithTag(writer, 43, value.followers);
            }
            if (value.replys != null) {
                Reply.ADAPTER.asRepeated().encodeWithTag(writer, 44, value.replys);
            }
            if (value.myfollowinfo != null) {
                Follower.ADAPTER.encodeWithTag(writer, 45, value.myfollowinfo);
            }
            // Unknown fields go last, exactly as the builder collected them, so tags unknown to
            // this class survive a decode followed by a re-encode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the reader reports the end of this message. Each known tag is routed to
         * the matching builder setter or list, every other tag is stored as an unknown field, and
         * build then produces the immutable Order.
         */
        public Order decode(ProtoReader reader) throws IOException {
            // A fresh builder starts with empty mutable lists, so the repeated cases can add to
            // them directly.
            com.tencent.PmdCampus.module.base.net.proto.Order.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
            // beginMessage returns a token that endMessage must receive once the message ends; the
            // pair confines reading to this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up.
                int tag = reader.nextTag();
                FieldEncoding fieldEncoding;
                switch (tag) {
                    case -1:
                        // Closes the message with the same token before building, so the reader
                        // goes back to the bounds of any enclosing message.
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        // If a tag appears twice, the setter overwrites the earlier value rather
                        // than merging it: two tag-1 records leave only the second maker.
                        builder.maker(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.ctime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.taker(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.paytime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.taketime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.makerconfirmtime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.takerconfirmtime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 8:
                        // Each occurrence of tag 8 appends one element, so three tag-8 records
                        // give an info list of three, in wire order.
                        builder.info.add(Content.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.destination(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.locate(Locate.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.expiretime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 12:
                        builder.fee(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 13:
                        builder.makerphone(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.recipient(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.payparam(PayParam.ADAPTER.decode(reader));
                        break;
                    case 16:
                        builder.status(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 17:
                        builder.score(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 18:
                        builder.tags.add(Tag.ADAPTER.decode(reader));
                        break;
                    case 19:
                        builder.evaluatetime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 20:
                        builder.orderid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.paystatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 22:
                        builder.score2me(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 23:
                        builder.tags2me.add(Tag.ADAPTER.decode(reader));
                        break;
                    case 24:
                        builder.evaluatetime2me(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 25:
                        builder.price(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 26:
                        builder.makercomplainttime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 27:
                        builder.takercomplainttime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 28:
                        builder.platform(ProtoAdapter.INT32.decode(reader));
                        break;
                    // The cases jump from 28 to 31, so tags 29 and 30 fall to default and are kept
                    // as unknown fields.
                    case 31:
                        builder.act(Act.ADAPTER.decode(reader));
                        break;
                    case 32:
                        builder.thank(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 33:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 34:
                        builder.tnum(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 35:
                        builder.pnum(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 36:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 37:
                        builder.faceurl(Content.ADAPTER.decode(reader));
                        break;
                    case 38:
                        builder.gid(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 39:
                        builder.pv(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 40:
                        builder.rnum(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 41:
                        builder.source(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 42:
                        builder.remark(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 43:
                        builder.followers.add(Follower.ADAPTER.decode(reader));
                        break;
                    case 44:
                        builder.replys.add(Reply.ADAPTER.decode(reader));
                        break;
                    case 45:
                        builder.myfollowinfo(Follower.ADAPTER.decode(reader));
                        break;
                    default:
                        // Peeking at the wire type lets the raw adapter for that encoding read
                        // exactly this field's bytes. An unknown tag is therefore consumed and
                        // kept rather than breaking the parse.
                        fieldEncoding = reader.peekFieldEncoding();
                        // The tag, its encoding and its value are queued on the builder, and build
                        // folds them into unknownFields for later re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
                            .decode(reader));
                        break;
                }
            }
        }

        /**
         * Returns a copy in which each nested message is replaced by its own redacted form and the
         * unknown fields are dropped. Scalar and string fields pass through unchanged.
         */
        public Order redact(Order value) {
            // Works on a builder copy. newBuilder gives that builder its own lists, so the
            // in-place list redaction below leaves value untouched.
            com.tencent.PmdCampus.module.base.net.proto.Order.Builder builder = value.newBuilder();
            // Each embedded field is redacted only when it is present, so the nested adapter is
            // never handed null.
            if (builder.maker != null) {
                builder.maker = UserInfo.ADAPTER.redact(builder.maker);
            }
            if (builder.taker != null) {
                builder.taker = UserInfo.ADAPTER.redact(builder.taker);
            }
            // redactElements rewrites each list element in place with the element adapter's
            // redacted form; an empty list stays empty.
            Order.redactElements(builder.info, Content.ADAPTER);
            if (builder.locate != null) {
                builder.locate = Locate.ADAPTER.redact(builder.locate);
            }
            if (builder.payparam != null) {
                builder.payparam = PayParam.ADAPTER.redact(builder.payparam);
            }
            Order.redactElements(builder.tags, Tag.ADAPTER);
            Order.redactElements(builder.tags2me, Tag.ADAPTER);
            if (builder.act != null) {
                builder.act = Act.ADAPTER.redact(builder.act);
            }
            if (builder.faceurl != null) {
                builder.faceurl = Content.ADAPTER.redact(builder.faceurl);
            }
            Order.redactElements(builder.followers, Follower.ADAPTER);
            Order.redactElements(builder.replys, Reply.ADAPTER);
            if (builder.myfollowinfo != null) {
                builder.myfollowinfo = Follower.ADAPTER.redact(builder.myfollowinfo);
            }
            // Unknown fields are dropped outright, because their contents are not parsed here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Copies every field into a new builder so a caller can change a few of them and build a new
     * Order; this message itself is not modified.
     */
    public com.tencent.PmdCampus.module.base.net.proto.Order.Builder newBuilder() {
        com.tencent.PmdCampus.module.base.net.proto.Order.Builder builder = new com.tencent.PmdCampus.module.base.net.proto.Order.Builder();
        builder.maker = this.maker;
        builder.ctime = this.ctime;
        builder.taker = this.taker;
        builder.paytime = this.paytime;
        builder.taketime = this.taketime;
        builder.makerconfirmtime = this.makerconfirmtime;
        builder.takerconfirmtime = this.takerconfirmtime;
        // copyOf gives the builder its own mutable list, so elements added on the builder do not
        // reach this message's list.
        builder.info = copyOf("info", this.info);
        builder.destination = this.destination;
        builder.locate = this.locate;
        builder.expiretime = this.expiretime;
        builder.fee = this.fee;
        builder.makerphone = this.makerphone;
        builder.recipient = this.recipient;
        builder.payparam = this.payparam;
        builder.status = this.status;
        builder.score = this.score;
        builder.tags = copyOf("tags", this.tags);
        builder.evaluatetime = this.evaluatetime;
        builder.orderid = this.orderid;
        builder.paystatus = this.paystatus;
        builder.score2me = this.score2me;
        builder.tags2me = copyOf("tags2me", this.tags2me);
        builder.evaluatetime2me = this.evaluatetime2me;
        builder.price = this.price;
        builder.makercomplainttime = this.makercomplainttime;
        builder.takercomplainttime = this.takercomplainttime;
        builder.platform = this.platform;
        builder.act = this.act;
        builder.thank = this.thank;
        builder.type = this.type;
        builder.tnum = this.tnum;
        builder.pnum = this.pnum;
        builder.url = this.url;
        builder.faceurl = this.faceurl;
        builder.gid = this.gid;
        builder.pv = this.pv;
        builder.rnum = this.rnum;
        builder.source = this.source;
        builder.remark = this.remark;
        builder.followers = copyOf("followers", this.followers);
        builder.replys = copyOf("replys", this.replys);
        builder.myfollowinfo = this.myfollowinfo;
        // The unknown fields carry over as well, so an edit-and-build round keeps tags this class
        // does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two Orders are equal when their unknown-field bytes and all 43 fields match, compared one
     * field at a time with null handled. Lists compare element by element, in order.
     */
    public boolean equals(Object other) {
        boolean equal = true;
        // The same reference skips the whole field walk.
        if (other == this) {
            return true;
        }
        // This also rejects null, since instanceof is false for null.
        if (!(other instanceof Order)) {
            return false;
        }
        Order o = (Order) other;
        // Unknown fields are checked first: two messages with the same known fields but different
        // unknown bytes are not equal.
        if (!(equals(unknownFields(), o.unknownFields()) && equals(this.maker, o.maker) && equals(this.ctime, o.ctime) && equals(this.taker, o.taker) && equals(this.paytime, o.paytime) && equals(this.taketime, o.taketime) && equals(this.makerconfirmtime, o.makerconfirmtime) && equals(this.takerconfirmtime, o.takerconfirmtime) && equals(this.info, o.info) && equals(this.destination, o.destination) && equals(this.locate, o.locate) && equals(this.expiretime, o.expiretime) && equals(this.fee, o.fee) && equals(this.makerphone, o.makerphone) && equals(this.recipient, o.recipient) && equals(this.payparam, o.payparam) && equals(this.status, o.status) && equals(this.score, o.score) && equals(this.tags, o.tags) && equals(this.evaluatetime, o.evaluatetime) && equals(this.orderid, o.orderid) && equals(this.paystatus, o.paystatus) && equals(this.score2me, o.score2me) && equals(this.tags2me, o.tags2me) && equals(this.evaluatetime2me, o.evaluatetime2me) && equals(this.price, o.price) && equals(this.makercomplainttime, o.makercomplainttime) && equals(this.takercomplainttime, o.takercomplainttime) && equals(this.platform, o.platform) && equals(this.act, o.act) && equals(this.thank, o.thank) && equals(this.type, o.type) && equals(this.tnum, o.tnum) && equals(this.pnum, o.pnum) && equals(this.url, o.url) && equals(this.faceurl, o.faceurl) && equals(this.gid, o.gid) && equals(this.pv, o.pv) && equals(this.rnum, o.rnum) && equals(this.source, o.source) && equals(this.remark, o.remark) && equals(this.followers, o.followers) && equals(this.replys, o.replys) && equals(this.myfollowinfo, o.myfollowinfo))) {
            equal = false;
        }
        return equal;
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; reusing it is correct
     * because every field is final. Fields are folded in constructor order as h = h * 37 +
     * fieldHash, starting from the unknown-field hash. A null scalar or message adds 0 and a null
     * list adds 1. Every field that equals compares is folded in, so equal messages get equal
     * hashes.
     */
    public int hashCode() {
        // 0 means not yet computed. A message whose real hash is 0 recomputes it on every call,
        // which costs time but returns the same value.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int acc1;
        int acc3;
        int fieldHash;
        // Inlined first steps: start from unknownFields().hashCode(), then fold in maker, ctime,
        // taker, paytime and taketime, multiplying by 37 before each. Example: an unknown-field
        // hash of 2 and a maker hash of 3 give 2 * 37 + 3 = 77, and a null ctime then gives 77 *
        // 37 + 0 = 2849.
        int acc2 = ((((((this.taker != null ? this.taker.hashCode() : 0) + (((this.ctime != null ? this.ctime.hashCode() : 0) + (((this.maker != null ? this.maker.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37)) * 37)) * 37) + (this.paytime != null ? this.paytime.hashCode() : 0)) * 37) + (this.taketime != null ? this.taketime.hashCode() : 0)) * 37;
        if (this.makerconfirmtime != null) {
            acc1 = this.makerconfirmtime.hashCode();
        } else {
            acc1 = 0;
        }
        acc1 = (((acc1 + acc2) * 37) + (this.takerconfirmtime != null ? this.takerconfirmtime.hashCode() : 0)) * 37;
        // A null list contributes 1 rather than 0; tags, tags2me, followers and replys below use
        // the same fill.
        if (this.info != null) {
            acc3 = this.info.hashCode();
        } else {
            acc3 = 1;
        }
        acc2 = (((acc1 + acc3) * 37) + (this.destination != null ? this.destination.hashCode() : 0)) * 37;
        if (this.locate != null) {
            acc3 = this.locate.hashCode();
        } else {
            acc3 = 0;
        }
        acc3 = (((acc3 + acc2) * 37) + (this.expiretime != null ? this.expiretime.hashCode() : 0)) * 37;
        if (this.fee != null) {
            fieldHash = this.fee.hashCode();
        } else {
            fieldHash = 0;
        }
        acc2 = (((acc3 + fieldHash) * 37) + (this.makerphone != null ? this.makerphone.hashCode() : 0)) * 37;
        if (this.recipient != null) {
            fieldHash = this.recipient.hashCode();
        } else {
            fieldHash = 0;
        }
        acc3 = (((acc2 + fieldHash) * 37) + (this.payparam != null ? this.payparam.hashCode() : 0)) * 37;
        if (this.status != null) {
            acc2 = this.status.hashCode();
        } else {
            acc2 = 0;
        }
        acc2 = (((acc3 + acc2) * 37) + (this.score != null ? this.score.hashCode() : 0)) * 37;
        if (this.tags != null) {
            acc3 = this.tags.hashCode();
        } else {
            acc3 = 1;
        }
        acc3 = (((acc2 + acc3) * 37) + (this.evaluatetime != null ? this.evaluatetime.hashCode() : 0)) * 37;
        if (this.orderid != null) {
            fieldHash = this.orderid.hashCode();
        } else {
            fieldHash = 0;
        }
        acc2 = (((acc3 + fieldHash) * 37) + (this.paystatus != null ? this.paystatus.hashCode() : 0)) * 37;
        if (this.score2me != null) {
            acc3 = this.score2me.hashCode();
        } else {
            acc3 = 0;
        }
        acc2 = (((acc2 + acc3) * 37) + (this.tags2me != null ? this.tags2me.hashCode() : 1)) * 37;
        if (this.evaluatetime2me != null) {
            fieldHash = this.evaluatetime2me.hashCode();
        } else {
            fieldHash = 0;
        }
        acc1 = (((acc2 + fieldHash) * 37) + (this.price != null ? this.price.hashCode() : 0)) * 37;
        if (this.makercomplainttime != null) {
            acc2 = this.makercomplainttime.hashCode();
        } else {
            acc2 = 0;
        }
        acc2 = (((acc1 + acc2) * 37) + (this.takercomplainttime != null ? this.takercomplainttime.hashCode() : 0)) * 37;
        if (this.platform != null) {
            acc1 = this.platform.hashCode();
        } else {
            acc1 = 0;
        }
        acc1 = (((acc2 + acc1) * 37) + (this.act != null ? this.act.hashCode() : 0)) * 37;
        if (this.thank != null) {
            acc2 = this.thank.hashCode();
        } else {
            acc2 = 0;
        }
        acc2 = (((acc1 + acc2) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
        if (this.tnum != null) {
            acc1 = this.tnum.hashCode();
        } else {
            acc1 = 0;
        }
        acc1 = (((acc2 + acc1) * 37) + (this.pnum != null ? this.pnum.hashCode() : 0)) * 37;
        if (this.url != null) {
            acc2 = this.url.hashCode();
        } else {
            acc2 = 0;
        }
        acc2 = (((acc1 + acc2) * 37) + (this.faceurl != null ? this.faceurl.hashCode() : 0)) * 37;
        if (this.gid != null) {
            acc1 = this.gid.hashCode();
        } else {
            acc1 = 0;
        }
        acc1 = (((acc2 + acc1) * 37) + (this.pv != null ? this.pv.hashCode() : 0)) * 37;
        if (this.rnum != null) {
            acc2 = this.rnum.hashCode();
        } else {
            acc2 = 0;
        }
        acc2 = (((acc1 + acc2) * 37) + (this.source != null ? this.source.hashCode() : 0)) * 37;
        if (this.remark != null) {
            acc1 = this.remark.hashCode();
        } else {
            acc1 = 0;
        }
        acc1 = (((acc2 + acc1) * 37) + (this.followers != null ? this.followers.hashCode() : 1)) * 37;
        if (this.replys != null) {
            acc2 = this.replys.hashCode();
        } else {
            acc2 = 1;
        }
        // myfollowinfo is added last, with no further * 37. Any int overflow along the way simply
        // wraps, so the result is still the same on every run.
        result = ((acc1 + acc2) * 37) + (this.myfollowinfo != null ? this.myfollowinfo.hashCode() : 0);
        // Stored here so that later calls return at once through the check at the top.
        this.hashCode = result;
        return result;
    }

    /**
     * Builds a one-line dump that lists only the fields that are not null, as name=value, each
     * with a leading comma and space.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.maker != null) {
            builder.append(", maker=").append(this.maker);
        }
        if (this.ctime != null) {
            builder.append(", ctime=").append(this.ctime);
        }
        if (this.taker != null) {
            builder.append(", taker=").append(this.taker);
        }
        if (this.paytime != null) {
            builder.append(", paytime=").append(this.paytime);
        }
        if (this.taketime != null) {
            builder.append(", taketime=").append(this.taketime);
        }
        if (this.makerconfirmtime != null) {
            builder.append(", makerconfirmtime=").append(this.makerconfirmtime);
        }
        if (this.takerconfirmtime != null) {
            builder.append(", takerconfirmtime=").append(this.takerconfirmtime);
        }
        if (this.info != null) {
            builder.append(", info=").append(this.info);
        }
        if (this.destination != null) {
            builder.append(", destination=").append(this.destination);
        }
        if (this.locate != null) {
            builder.append(", locate=").append(this.locate);
        }
        if (this.expiretime != null) {
            builder.append(", expiretime=").append(this.expiretime);
        }
        if (this.fee != null) {
            builder.append(", fee=").append(this.fee);
        }
        if (this.makerphone != null) {
            builder.append(", makerphone=").append(this.makerphone);
        }
        if (this.recipient != null) {
            builder.append(", recipient=").append(this.recipient);
        }
        if (this.payparam != null) {
            builder.append(", payparam=").append(this.payparam);
        }
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }
        if (this.score != null) {
            builder.append(", score=").append(this.score);
        }
        if (this.tags != null) {
            builder.append(", tags=").append(this.tags);
        }
        if (this.evaluatetime != null) {
            builder.append(", evaluatetime=").append(this.evaluatetime);
        }
        if (this.orderid != null) {
            builder.append(", orderid=").append(this.orderid);
        }
        if (this.paystatus != null) {
            builder.append(", paystatus=").append(this.paystatus);
        }
        if (this.score2me != null) {
            builder.append(", score2me=").append(this.score2me);
        }
        if (this.tags2me != null) {
            builder.append(", tags2me=").append(this.tags2me);
        }
        if (this.evaluatetime2me != null) {
            builder.append(", evaluatetime2me=").append(this.evaluatetime2me);
        }
        if (this.price != null) {
            builder.append(", price=").append(this.price);
        }
        if (this.makercomplainttime != null) {
            builder.append(", makercomplainttime=").append(this.makercomplainttime);
        }
        if (this.takercomplainttime != null) {
            builder.append(", takercomplainttime=").append(this.takercomplainttime);
        }
        if (this.platform != null) {
            builder.append(", platform=").append(this.platform);
        }
        if (this.act != null) {
            builder.append(", act=").append(this.act);
        }
        if (this.thank != null) {
            builder.append(", thank=").append(this.thank);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.tnum != null) {
            builder.append(", tnum=").append(this.tnum);
        }
        if (this.pnum != null) {
            builder.append(", pnum=").append(this.pnum);
        }
        if (this.url != null) {
            builder.append(", url=").append(this.url);
        }
        if (this.faceurl != null) {
            builder.append(", faceurl=").append(this.faceurl);
        }
        if (this.gid != null) {
            builder.append(", gid=").append(this.gid);
        }
        if (this.pv != null) {
            builder.append(", pv=").append(this.pv);
        }
        if (this.rnum != null) {
            builder.append(", rnum=").append(this.rnum);
        }
        if (this.source != null) {
            builder.append(", source=").append(this.source);
        }
        if (this.remark != null) {
            builder.append(", remark=").append(this.remark);
        }
        if (this.followers != null) {
            builder.append(", followers=").append(this.followers);
        }
        if (this.replys != null) {
            builder.append(", replys=").append(this.replys);
        }
        if (this.myfollowinfo != null) {
            builder.append(", myfollowinfo=").append(this.myfollowinfo);
        }
        // replace(0, 2, ...) swaps the first ", " for "Order{". When no field was appended the
        // buffer is empty, the end index is cut back to the length, and the output is Order{}.
        return builder.replace(0, 2, "Order{")
            .append('}')
            .toString();
    }

    /**
     * Mutable staging area for an Order, filled by decode, by newBuilder or by callers. Setters
     * return this for chaining, and build passes the current state, plus any queued unknown
     * fields, to the full constructor.
     */
    public static final class Builder extends Message.Builder {
        public Act act;

        public Long ctime;

        public String destination;

        public Long evaluatetime;

        public Long evaluatetime2me;

        public Long expiretime;

        public Content faceurl;

        public Integer fee;

        /**
         * List fields start as empty mutable lists rather than null, so decode and callers can add
         * elements without first setting the list.
         */
        public List<Follower> followers = Order.newMutableList();

        public Integer gid;

        public List<Content> info = Order.newMutableList();

        public Locate locate;

        public UserInfo maker;

        public Long makercomplainttime;

        public Long makerconfirmtime;

        public String makerphone;

        public Follower myfollowinfo;

        public String orderid;

        public PayParam payparam;

        public Integer paystatus;

        public Long paytime;

        public Integer platform;

        public Integer pnum;

        public Integer price;

        public Integer pv;

        public String recipient;

        public String remark;

        public List<Reply> replys = Order.newMutableList();

        public Integer rnum;

        public Integer score;

        public Integer score2me;

        public String source;

        public Integer status;

        public UserInfo taker;

        public Long takercomplainttime;

        public Long takerconfirmtime;

        public Long taketime;

        public String thank;

        public Integer tnum;

        public List<Tag> tags = Order.newMutableList();

        public List<Tag> tags2me = Order.newMutableList();

        public Integer type;

        public String url;

        public Builder act(Act act) {
            this.act = act;
            return this;
        }

        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder destination(String destination) {
            this.destination = destination;
            return this;
        }

        public Builder evaluatetime(Long evaluatetime) {
            this.evaluatetime = evaluatetime;
            return this;
        }

        public Builder evaluatetime2me(Long evaluatetime2me) {
            this.evaluatetime2me = evaluatetime2me;
            return this;
        }

        public Builder expiretime(Long expiretime) {
            this.expiretime = expiretime;
            return this;
        }

        public Builder faceurl(Content faceurl) {
            this.faceurl = faceurl;
            return this;
        }

        public Builder fee(Integer fee) {
            this.fee = fee;
            return this;
        }

        /**
         * List setters check the elements with Wire's checkElementsNotNull and then keep the
         * caller's list object itself. Later changes the caller makes to that list show up in the
         * builder until build takes its copy.
         */
        public Builder followers(List<Follower> followers) {
            Order.checkElementsNotNull(followers);
            this.followers = followers;
            return this;
        }

        public Builder gid(Integer gid) {
            this.gid = gid;
            return this;
        }

        /**
         * Same check-then-store pattern as followers; replacing info discards whatever elements
         * the builder held before.
         */
        public Builder info(List<Content> info) {
            Order.checkElementsNotNull(info);
            this.info = info;
            return this;
        }

        public Builder locate(Locate locate) {
            this.locate = locate;
            return this;
        }

        /**
         * Scalar and message setters store the value as given, null included; null clears the
         * field, so encode skips it.
         */
        public Builder maker(UserInfo maker) {
            this.maker = maker;
            return this;
        }

        public Builder makercomplainttime(Long makercomplainttime) {
            this.makercomplainttime = makercomplainttime;
            return this;
        }

        public Builder makerconfirmtime(Long makerconfirmtime) {
            this.makerconfirmtime = makerconfirmtime;
            return this;
        }

        public Builder makerphone(String makerphone) {
            this.makerphone = makerphone;
            return this;
        }

        public Builder myfollowinfo(Follower myfollowinfo) {
            this.myfollowinfo = myfollowinfo;
            return this;
        }

        public Builder orderid(String orderid) {
            this.orderid = orderid;
            return this;
        }

        public Builder payparam(PayParam payparam) {
            this.payparam = payparam;
            return this;
        }

        public Builder paystatus(Integer paystatus) {
            this.paystatus = paystatus;
            return this;
        }

        public Builder paytime(Long paytime) {
            this.paytime = paytime;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder pnum(Integer pnum) {
            this.pnum = pnum;
            return this;
        }

        public Builder price(Integer price) {
            this.price = price;
            return this;
        }

        public Builder pv(Integer pv) {
            this.pv = pv;
            return this;
        }

        public Builder recipient(String recipient) {
            this.recipient = recipient;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder replys(List<Reply> replys) {
            Order.checkElementsNotNull(replys);
            this.replys = replys;
            return this;
        }

        public Builder rnum(Integer rnum) {
            this.rnum = rnum;
            return this;
        }

        public Builder score(Integer score) {
            this.score = score;
            return this;
        }

        public Builder score2me(Integer score2me) {
            this.score2me = score2me;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder taker(UserInfo taker) {
            this.taker = taker;
            return this;
        }

        public Builder takercomplainttime(Long takercomplainttime) {
            this.takercomplainttime = takercomplainttime;
            return this;
        }

        public Builder takerconfirmtime(Long takerconfirmtime) {
            this.takerconfirmtime = takerconfirmtime;
            return this;
        }

        public Builder taketime(Long taketime) {
            this.taketime = taketime;
            return this;
        }

        public Builder thank(String thank) {
            this.thank = thank;
            return this;
        }

        public Builder tnum(Integer tnum) {
            this.tnum = tnum;
            return this;
        }

        /**
         * tags and tags2me are set independently, and each gets its own null-element check.
         */
        public Builder tags(List<Tag> tags) {
            Order.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder tags2me(List<Tag> tags2me) {
            Order.checkElementsNotNull(tags2me);
            this.tags2me = tags2me;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * buildUnknownFields gathers the fields queued by decode's default branch, or added by
         * newBuilder, into the bytes the constructor keeps.
         */
        public Order build() {
            return new Order(this.maker, this.ctime, this.taker, this.paytime, this.taketime, this.makerconfirmtime, this.takerconfirmtime, this.info, this.destination, this.locate, this.expiretime, this.fee, this.makerphone, this.recipient, this.payparam, this.status, this.score, this.tags, this.evaluatetime, this.orderid, this.paystatus, this.score2me, this.tags2me, this.evaluatetime2me, this.price, this.makercomplainttime, this.takercomplainttime, this.platform, this.act, this.thank, this.type, this.tnum, this.pnum, this.url, this.faceurl, this.gid, this.pv, this.rnum, this.source, this.remark, this.followers, this.replys, this.myfollowinfo, buildUnknownFields());
        }
    }
}
