/*
 * Defines an immutable protobuf message for a user record with thirty numbered fields, together
 * with the Wire ProtoAdapter that turns it into wire bytes and back. To encode, encodedSize sizes
 * the record, then encode writes each non-null field in tag order 1 to 30, followed by any
 * preserved unknown bytes. To decode, decode reads tags into a Builder and calls build, which
 * passes everything to the full constructor. Nested School, College, Relation and Tag values go
 * through their own ADAPTER objects at each step. Builder and newBuilder convert between the
 * mutable and immutable forms, and redact builds a new message with nested messages redacted and
 * unknown fields dropped.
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
 * Each public final field holds one proto field, and null marks it absent; the inherited
 * unknownFields holds the bytes of any tag this class does not map.
 */
public final class UserInfo
    extends Message<UserInfo, UserInfo.Builder>
{
    /**
     * Adapter shared by every UserInfo. It is declared LENGTH_DELIMITED, so when a UserInfo is
     * nested in another message, Wire writes a length prefix taken from encodedSize before calling
     * encode. That makes encodedSize and encode a pair: a field handled in one and not the other
     * corrupts that length and every byte after it.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, UserInfo.class) {

        // Sums the bytes each present field takes (key plus value) and the raw unknown bytes; the
        // result must equal what encode writes for the same message.
        public int encodedSize(UserInfo userinfo)
        {
            // Fields 1 to 12 each get a named size variable; fields 13 to 30 are summed inline in
            // the return expression.
            int uidSize;
            int nickSize;
            int nameSize;
            int headSize;
            int genderSize;
            int schoolSize;
            int collegeSize;
            int signatureSize;
            int goodcountSize;
            int badcountSize;
            int ratingSize;
            int mobileSize;
            // Worked example for a string field: uid ab under tag 1 takes a one-byte key, a
            // one-byte length and two bytes of text, so uidSize is 4. A null uid adds 0, matching
            // encode, which then writes nothing.
            if(userinfo.uid != null)
                uidSize = ProtoAdapter.STRING.encodedSizeWithTag(1, userinfo.uid);
            else
                uidSize = 0;
            if(userinfo.nick != null)
                nickSize = ProtoAdapter.STRING.encodedSizeWithTag(2, userinfo.nick);
            else
                nickSize = 0;
            if(userinfo.name != null)
                nameSize = ProtoAdapter.STRING.encodedSizeWithTag(3, userinfo.name);
            else
                nameSize = 0;
            if(userinfo.head != null)
                headSize = ProtoAdapter.STRING.encodedSizeWithTag(4, userinfo.head);
            else
                headSize = 0;
            // INT32 values are varints. A gender of 1 costs a one-byte key plus one value byte, 2
            // in all, while a negative value is sign-extended to ten value bytes, 11 in all.
            if(userinfo.gender != null)
                genderSize = ProtoAdapter.INT32.encodedSizeWithTag(5, userinfo.gender);
            else
                genderSize = 0;
            // A nested message costs its key, a length varint and the nested School's own encoded
            // size, all worked out by School.ADAPTER.
            if(userinfo.school != null)
                schoolSize = School.ADAPTER.encodedSizeWithTag(6, userinfo.school);
            else
                schoolSize = 0;
            if(userinfo.college != null)
                collegeSize = College.ADAPTER.encodedSizeWithTag(7, userinfo.college);
            else
                collegeSize = 0;
            if(userinfo.signature != null)
                signatureSize = ProtoAdapter.STRING.encodedSizeWithTag(8, userinfo.signature);
            else
                signatureSize = 0;
            if(userinfo.goodcount != null)
                goodcountSize = ProtoAdapter.INT32.encodedSizeWithTag(9, userinfo.goodcount);
            else
                goodcountSize = 0;
            if(userinfo.badcount != null)
                badcountSize = ProtoAdapter.INT32.encodedSizeWithTag(10, userinfo.badcount);
            else
                badcountSize = 0;
            if(userinfo.rating != null)
                ratingSize = ProtoAdapter.INT32.encodedSizeWithTag(11, userinfo.rating);
            else
                ratingSize = 0;
            if(userinfo.mobile != null)
                mobileSize = ProtoAdapter.STRING.encodedSizeWithTag(12, userinfo.mobile);
            else
                mobileSize = 0;
            // Tags uses the repeated adapter, which adds one key-plus-value entry per list
            // element, so an empty list adds 0. Fields from 16 on need a two-byte key, since 16
            // shifted left by three is 128, past the one-byte varint limit; grade 5 under tag 16
            // therefore costs 3 bytes. The UINT32 fields signdays, lastsign and pv read the
            // Integer as unsigned, so a negative one costs five value bytes instead of ten. The
            // unknown fields' byte count is added last.
            return nickSize + (uidSize + nameSize + headSize + genderSize + schoolSize + collegeSize + signatureSize + goodcountSize + badcountSize + ratingSize + mobileSize + Tag.ADAPTER.asRepeated().encodedSizeWithTag(13, userinfo.tags)) + (userinfo.makecount != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, userinfo.makecount) : 0) + (userinfo.takecount != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, userinfo.takecount) : 0) + (userinfo.grade != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, userinfo.grade) : 0) + (userinfo.auth != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, userinfo.auth) : 0) + (userinfo.order_push_off != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, userinfo.order_push_off) : 0) + (userinfo.signdays != null ? ProtoAdapter.UINT32.encodedSizeWithTag(19, userinfo.signdays) : 0) + (userinfo.lastsign != null ? ProtoAdapter.UINT32.encodedSizeWithTag(20, userinfo.lastsign) : 0) + (userinfo.showsign != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, userinfo.showsign) : 0) + (userinfo.registertime != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, userinfo.registertime) : 0) + (userinfo.pv != null ? ProtoAdapter.UINT32.encodedSizeWithTag(23, userinfo.pv) : 0) + (userinfo.relation != null ? Relation.ADAPTER.encodedSizeWithTag(24, userinfo.relation) : 0) + (userinfo.fnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(25, userinfo.fnum) : 0) + (userinfo.lnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(26, userinfo.lnum) : 0) + (userinfo.joingrouptime != null ? ProtoAdapter.INT64.encodedSizeWithTag(27, userinfo.joingrouptime) : 0) + (userinfo.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(28, userinfo.desc) : 0) + (userinfo.prelation != null ? Relation.ADAPTER.encodedSizeWithTag(29, userinfo.prelation) : 0) + (userinfo.tnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(30, userinfo.tnum) : 0) + userinfo.unknownFields().size();
        }

        // Bridges the raw ProtoAdapter signature to the typed method; an argument that is not a
        // UserInfo throws ClassCastException.
        public int encodedSize(Object obj)
        {
            return encodedSize((UserInfo)obj);
        }

        // Same cast-and-delegate bridge as encodedSize(Object), here for redact.
        public Object redact(Object obj)
        {
            return redact((UserInfo)obj);
        }

        // Writes fields in strictly ascending tag order, skipping nulls, then appends the
        // preserved unknown bytes unchanged; every condition here must stay in step with
        // encodedSize.
        public void encode(ProtoWriter protowriter, UserInfo userinfo)
            throws IOException
        {
            // The null check is the only test, so an empty string or a zero is written like any
            // other value.
            if(userinfo.uid != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 1, userinfo.uid);
            if(userinfo.nick != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 2, userinfo.nick);
            if(userinfo.name != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 3, userinfo.name);
            if(userinfo.head != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 4, userinfo.head);
            if(userinfo.gender != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 5, userinfo.gender);
            if(userinfo.school != null)
                School.ADAPTER.encodeWithTag(protowriter, 6, userinfo.school);
            if(userinfo.college != null)
                College.ADAPTER.encodeWithTag(protowriter, 7, userinfo.college);
            if(userinfo.signature != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 8, userinfo.signature);
            if(userinfo.goodcount != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 9, userinfo.goodcount);
            if(userinfo.badcount != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 10, userinfo.badcount);
            if(userinfo.rating != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 11, userinfo.rating);
            if(userinfo.mobile != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 12, userinfo.mobile);
            // Each Tag becomes its own tag-13 entry through the repeated adapter; an empty list
            // writes nothing.
            if(userinfo.tags != null)
                Tag.ADAPTER.asRepeated().encodeWithTag(protowriter, 13, userinfo.tags);
            if(userinfo.makecount != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 14, userinfo.makecount);
            if(userinfo.takecount != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 15, userinfo.takecount);
            if(userinfo.grade != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 16, userinfo.grade);
            if(userinfo.auth != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 17, userinfo.auth);
            if(userinfo.order_push_off != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 18, userinfo.order_push_off);
            // UINT32 here means the Integer's 32 bits go out as an unsigned varint.
            if(userinfo.signdays != null)
                ProtoAdapter.UINT32.encodeWithTag(protowriter, 19, userinfo.signdays);
            if(userinfo.lastsign != null)
                ProtoAdapter.UINT32.encodeWithTag(protowriter, 20, userinfo.lastsign);
            if(userinfo.showsign != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 21, userinfo.showsign);
            if(userinfo.registertime != null)
                ProtoAdapter.INT64.encodeWithTag(protowriter, 22, userinfo.registertime);
            if(userinfo.pv != null)
                ProtoAdapter.UINT32.encodeWithTag(protowriter, 23, userinfo.pv);
            // Relation values are nested messages sized and written by Relation.ADAPTER; prelation
            // at tag 29 reuses the same adapter.
            if(userinfo.relation != null)
                Relation.ADAPTER.encodeWithTag(protowriter, 24, userinfo.relation);
            if(userinfo.fnum != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 25, userinfo.fnum);
            if(userinfo.lnum != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 26, userinfo.lnum);
            if(userinfo.joingrouptime != null)
                ProtoAdapter.INT64.encodeWithTag(protowriter, 27, userinfo.joingrouptime);
            if(userinfo.desc != null)
                ProtoAdapter.STRING.encodeWithTag(protowriter, 28, userinfo.desc);
            if(userinfo.prelation != null)
                Relation.ADAPTER.encodeWithTag(protowriter, 29, userinfo.prelation);
            if(userinfo.tnum != null)
                ProtoAdapter.INT32.encodeWithTag(protowriter, 30, userinfo.tnum);
            // Unknown fields captured during decode are written back unchanged, so a decode and
            // re-encode round trip keeps tags this class does not map.
            protowriter.writeBytes(userinfo.unknownFields());
        }

        // Same cast-and-delegate bridge as encodedSize(Object), here for encode.
        public void encode(ProtoWriter protowriter, Object obj)
            throws IOException
        {
            encode(protowriter, (UserInfo)obj);
        }

        // Reads one message's fields from the reader into a fresh Builder and builds the immutable
        // result once, at the end.
        public UserInfo decode(ProtoReader protoreader)
            throws IOException
        {
            // The builder collects values as tags arrive in any order, so the final message is
            // made only once.
            Builder userinfobuilder = new Builder();
            // beginMessage returns a token that endMessage must receive after the loop; together
            // they bound this message's bytes within the reader.
            long token = protoreader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            while((tag = protoreader.nextTag()) != -1)
            {
                switch(tag)
                {
                case 1:
                    // A scalar tag that appears more than once simply overwrites the builder
                    // value, so the last occurrence wins.
                    userinfobuilder.uid(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 2:
                    userinfobuilder.nick(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 3:
                    userinfobuilder.name(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 4:
                    userinfobuilder.head(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 5:
                    userinfobuilder.gender(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 6:
                    userinfobuilder.school(School.ADAPTER.decode(protoreader));
                    break;
                case 7:
                    userinfobuilder.college(College.ADAPTER.decode(protoreader));
                    break;
                case 8:
                    userinfobuilder.signature(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 9:
                    userinfobuilder.goodcount(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 10:
                    userinfobuilder.badcount(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 11:
                    userinfobuilder.rating(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 12:
                    userinfobuilder.mobile(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 13:
                    // Repeated field: each tag-13 entry decodes one Tag and appends it to the
                    // builder's list, keeping arrival order; the list exists because the Builder
                    // constructor created it.
                    userinfobuilder.tags.add(Tag.ADAPTER.decode(protoreader));
                    break;
                case 14:
                    userinfobuilder.makecount(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 15:
                    userinfobuilder.takecount(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 16:
                    userinfobuilder.grade(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 17:
                    userinfobuilder.auth(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 18:
                    userinfobuilder.order_push_off(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 19:
                    // UINT32 maps to a 32-bit Java Integer, so a value above Integer.MAX_VALUE
                    // arrives as a negative Integer.
                    userinfobuilder.signdays(ProtoAdapter.UINT32.decode(protoreader));
                    break;
                case 20:
                    userinfobuilder.lastsign(ProtoAdapter.UINT32.decode(protoreader));
                    break;
                case 21:
                    userinfobuilder.showsign(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 22:
                    // INT64 fields fill a Long.
                    userinfobuilder.registertime(ProtoAdapter.INT64.decode(protoreader));
                    break;
                case 23:
                    userinfobuilder.pv(ProtoAdapter.UINT32.decode(protoreader));
                    break;
                case 24:
                    userinfobuilder.relation(Relation.ADAPTER.decode(protoreader));
                    break;
                case 25:
                    userinfobuilder.fnum(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 26:
                    userinfobuilder.lnum(ProtoAdapter.INT32.decode(protoreader));
                    break;
                case 27:
                    userinfobuilder.joingrouptime(ProtoAdapter.INT64.decode(protoreader));
                    break;
                case 28:
                    userinfobuilder.desc(ProtoAdapter.STRING.decode(protoreader));
                    break;
                case 29:
                    userinfobuilder.prelation(Relation.ADAPTER.decode(protoreader));
                    break;
                case 30:
                    userinfobuilder.tnum(ProtoAdapter.INT32.decode(protoreader));
                    break;
                default:
                    // Keep fields this version does not know about
                    FieldEncoding fieldencoding = protoreader.peekFieldEncoding();
                    // peekFieldEncoding gives the wire type of the pending value, so the raw
                    // adapter for that type consumes exactly its bytes. addUnknownField then
                    // stores tag, encoding and value for encode to write back.
                    userinfobuilder.addUnknownField(tag, fieldencoding, fieldencoding.rawProtoAdapter().decode(protoreader));
                    break;
                }
            }
            // Must be given the token from beginMessage before the result is used, closing this
            // message's bounds in the reader.
            protoreader.endMessage(token);
            // Tags that never arrived leave their builder fields null, so the message gets null
            // fields, not the DEFAULT_ values.
            return userinfobuilder.build();
        }

        // Returns a new message in which each nested message is replaced by its adapter's redacted
        // form and the unknown fields are dropped; no scalar or string field of this class is
        // cleared here.
        public UserInfo redact(UserInfo userinfo)
        {
            // Works on a builder from newBuilder because the message's own fields are final; the
            // builder's tags list is the one redactElements edits in place.
            Builder userinfobuilder = userinfo.newBuilder();
            // The null checks keep absent nested messages absent instead of passing null to the
            // nested adapter.
            if(userinfobuilder.school != null)
                userinfobuilder.school = School.ADAPTER.redact(userinfobuilder.school);
            if(userinfobuilder.college != null)
                userinfobuilder.college = College.ADAPTER.redact(userinfobuilder.college);
            // Each Tag in the list is replaced by Tag.ADAPTER's redacted form, position by
            // position.
            UserInfo.redactElements(userinfobuilder.tags, Tag.ADAPTER);
            if(userinfobuilder.relation != null)
                userinfobuilder.relation = Relation.ADAPTER.redact(userinfobuilder.relation);
            if(userinfobuilder.prelation != null)
                userinfobuilder.prelation = Relation.ADAPTER.redact(userinfobuilder.prelation);
            // With unknown fields cleared, the redacted message carries only the thirty mapped
            // fields.
            userinfobuilder.clearUnknownFields();
            return userinfobuilder.build();
        }

    };
    /**
     * Defaults for unset fields: empty strings here and zeros from the static block. None of the
     * shown methods read them; absence is marked by null, so a field explicitly set to an empty
     * string or 0 is still encoded.
     */
    public static final String DEFAULT_DESC = "";
    public static final String DEFAULT_HEAD = "";
    public static final String DEFAULT_MOBILE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_NICK = "";
    public static final String DEFAULT_SIGNATURE = "";
    public static final String DEFAULT_UID = "";
    /**
     * Assigned in the static block below, each a boxed zero.
     */
    public static final Integer DEFAULT_AUTH;
    public static final Integer DEFAULT_BADCOUNT;
    public static final Integer DEFAULT_FNUM;
    public static final Integer DEFAULT_GENDER;
    public static final Integer DEFAULT_GOODCOUNT;
    public static final Integer DEFAULT_GRADE;
    public static final Long DEFAULT_JOINGROUPTIME;
    public static final Integer DEFAULT_LASTSIGN;
    public static final Integer DEFAULT_LNUM;
    public static final Integer DEFAULT_MAKECOUNT;
    public static final Integer DEFAULT_ORDER_PUSH_OFF;
    public static final Integer DEFAULT_PV;
    public static final Integer DEFAULT_RATING;
    public static final Long DEFAULT_REGISTERTIME;
    public static final Integer DEFAULT_SHOWSIGN;
    public static final Integer DEFAULT_SIGNDAYS;
    public static final Integer DEFAULT_TAKECOUNT;
    public static final Integer DEFAULT_TNUM;
    private static final long serialVersionUID = 0L;
    /**
     * Values as decoded or built; any of them may be null, meaning the field was absent.
     */
    public final Integer auth;
    public final Integer badcount;
    public final College college;
    public final String desc;
    public final Integer fnum;
    public final Integer gender;
    public final Integer goodcount;
    public final Integer grade;
    public final String head;
    /**
     * joingrouptime and registertime are the two INT64 fields, held as Long.
     */
    public final Long joingrouptime;
    /**
     * lastsign, signdays and pv are Integers in Java but travel as UINT32.
     */
    public final Integer lastsign;
    public final Integer lnum;
    public final Integer makecount;
    public final String mobile;
    public final String name;
    public final String nick;
    public final Integer order_push_off;
    /**
     * prelation and relation share the Relation type and adapter, under tags 29 and 24.
     */
    public final Relation prelation;
    public final Integer pv;
    public final Integer rating;
    public final Long registertime;
    public final Relation relation;
    public final School school;
    public final Integer showsign;
    public final String signature;
    public final Integer signdays;
    /**
     * Entries of repeated field 13, stored through immutableCopyOf in the constructor.
     */
    public final List<Tag> tags;
    public final Integer takecount;
    public final Integer tnum;
    public final String uid;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY to
     * the full constructor.
     */
    public UserInfo(String uid, String nick, String name, String head, Integer gender, School school, College college, String signature, Integer goodcount, 
            Integer badcount, Integer rating, String mobile, List<Tag> tags, Integer makecount, Integer takecount, 
            Integer grade, Integer auth, Integer order_push_off, Integer signdays, Integer lastsign, 
            Integer showsign, Long registertime, Integer pv, Relation relation, Integer fnum, 
            Integer lnum, Long joingrouptime, String desc, Relation prelation, Integer tnum)
    {
        this(uid, nick, name, head, gender, school, college, signature, goodcount, badcount, rating, mobile, tags, makecount, takecount, grade, auth, order_push_off, signdays, lastsign, showsign, registertime, pv, relation, fnum, lnum, joingrouptime, desc, prelation, tnum, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build and by the convenience constructor.
     */
    public UserInfo(String uid, String nick, String name, String head, Integer gender, School school, College college, String signature, Integer goodcount, 
            Integer badcount, Integer rating, String mobile, List<Tag> tags, Integer makecount, Integer takecount, 
            Integer grade, Integer auth, Integer order_push_off, Integer signdays, Integer lastsign, 
            Integer showsign, Long registertime, Integer pv, Relation relation, Integer fnum, 
            Integer lnum, Long joingrouptime, String desc, Relation prelation, Integer tnum, ByteString unknownFields)
    {
        // The superclass keeps the unknown bytes, which encode, equals, hashCode and newBuilder
        // read back through unknownFields().
        super(unknownFields);
        this.uid = uid;
        this.nick = nick;
        this.name = name;
        this.head = head;
        this.gender = gender;
        this.school = school;
        this.college = college;
        this.signature = signature;
        this.goodcount = goodcount;
        this.badcount = badcount;
        this.rating = rating;
        this.mobile = mobile;
        // tags is the only field not stored as passed: it goes through immutableCopyOf, with the
        // string naming the field for that helper.
        this.tags = immutableCopyOf("tags", tags);
        this.makecount = makecount;
        this.takecount = takecount;
        this.grade = grade;
        this.auth = auth;
        this.order_push_off = order_push_off;
        this.signdays = signdays;
        this.lastsign = lastsign;
        this.showsign = showsign;
        this.registertime = registertime;
        this.pv = pv;
        this.relation = relation;
        this.fnum = fnum;
        this.lnum = lnum;
        this.joingrouptime = joingrouptime;
        this.desc = desc;
        this.prelation = prelation;
        this.tnum = tnum;
    }

    /**
     * Value equality over the unknown bytes and all thirty fields, using the inherited
     * two-argument equals; the chain stops at the first mismatch.
     */
    public boolean equals(Object obj)
    {
        boolean equal = true;
        // The same reference counts as equal at once, without comparing fields.
        if(obj != this)
        {
            // instanceof is false for null and for any other type, so both give false.
            if(obj instanceof UserInfo)
            {
                UserInfo userinfo = (UserInfo)obj;
                // Unknown fields are compared first, so two messages with the same mapped fields
                // but different preserved bytes are not equal. Nested messages and the tags list
                // are compared by their own equals.
                if(!equals(unknownFields(), userinfo.unknownFields()) || !equals(uid, userinfo.uid) || !equals(nick, userinfo.nick) || !equals(name, userinfo.name) || !equals(head, userinfo.head) || !equals(gender, userinfo.gender) || !equals(school, userinfo.school) || !equals(college, userinfo.college) || !equals(signature, userinfo.signature) || !equals(goodcount, userinfo.goodcount) || !equals(badcount, userinfo.badcount) || !equals(rating, userinfo.rating) || !equals(mobile, userinfo.mobile) || !equals(tags, userinfo.tags) || !equals(makecount, userinfo.makecount) || !equals(takecount, userinfo.takecount) || !equals(grade, userinfo.grade) || !equals(auth, userinfo.auth) || !equals(order_push_off, userinfo.order_push_off) || !equals(signdays, userinfo.signdays) || !equals(lastsign, userinfo.lastsign) || !equals(showsign, userinfo.showsign) || !equals(registertime, userinfo.registertime) || !equals(pv, userinfo.pv) || !equals(relation, userinfo.relation) || !equals(fnum, userinfo.fnum) || !equals(lnum, userinfo.lnum) || !equals(joingrouptime, userinfo.joingrouptime) || !equals(desc, userinfo.desc) || !equals(prelation, userinfo.prelation) || !equals(tnum, userinfo.tnum))
                    equal = false;
            } else
            {
                equal = false;
            }
        }
        return equal;
    }

    /**
     * Combines the unknown bytes' hash with every field in the same order as equals, multiplying
     * by 37 at each step, so equal messages get equal hashes.
     */
    public int hashCode()
    {
        // hashCode is a field inherited from Message, and 0 there means not yet computed. A
        // message whose real hash is 0 is simply recomputed on each call, with the same result.
        int result = hashCode;
        if(result == 0)
        {
            // Computed once and cached in the inherited hashCode field
            result = unknownFields().hashCode();
            // Each step is result times 37 plus the field's hash, or plus 0 when the field is
            // null. If result is r and uid is a, whose String hash is 97, this step gives 37r +
            // 97.
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (nick != null ? nick.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (head != null ? head.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (school != null ? school.hashCode() : 0);
            result = result * 37 + (college != null ? college.hashCode() : 0);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (goodcount != null ? goodcount.hashCode() : 0);
            result = result * 37 + (badcount != null ? badcount.hashCode() : 0);
            result = result * 37 + (rating != null ? rating.hashCode() : 0);
            result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
            // An absent tags list adds 1 rather than 0, unlike every other field.
            result = result * 37 + (tags != null ? tags.hashCode() : 1);
            result = result * 37 + (makecount != null ? makecount.hashCode() : 0);
            result = result * 37 + (takecount != null ? takecount.hashCode() : 0);
            result = result * 37 + (grade != null ? grade.hashCode() : 0);
            result = result * 37 + (auth != null ? auth.hashCode() : 0);
            result = result * 37 + (order_push_off != null ? order_push_off.hashCode() : 0);
            result = result * 37 + (signdays != null ? signdays.hashCode() : 0);
            result = result * 37 + (lastsign != null ? lastsign.hashCode() : 0);
            result = result * 37 + (showsign != null ? showsign.hashCode() : 0);
            result = result * 37 + (registertime != null ? registertime.hashCode() : 0);
            result = result * 37 + (pv != null ? pv.hashCode() : 0);
            result = result * 37 + (relation != null ? relation.hashCode() : 0);
            result = result * 37 + (fnum != null ? fnum.hashCode() : 0);
            result = result * 37 + (lnum != null ? lnum.hashCode() : 0);
            result = result * 37 + (joingrouptime != null ? joingrouptime.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (prelation != null ? prelation.hashCode() : 0);
            result = result * 37 + (tnum != null ? tnum.hashCode() : 0);
            // Storing the result lets later calls skip the loop; the fields are final, so the
            // cached value cannot go stale.
            hashCode = result;
        }
        return result;
    }

    /**
     * Returns a builder preloaded with this message's values, so a caller can change a few fields
     * and build a new message while this one stays as it is.
     */
    public Builder newBuilder()
    {
        Builder userinfobuilder = new Builder();
        userinfobuilder.uid = uid;
        userinfobuilder.nick = nick;
        userinfobuilder.name = name;
        userinfobuilder.head = head;
        userinfobuilder.gender = gender;
        userinfobuilder.school = school;
        userinfobuilder.college = college;
        userinfobuilder.signature = signature;
        userinfobuilder.goodcount = goodcount;
        userinfobuilder.badcount = badcount;
        userinfobuilder.rating = rating;
        userinfobuilder.mobile = mobile;
        // tags goes through copyOf rather than plain assignment; the other fields are handed over
        // as they are.
        userinfobuilder.tags = copyOf("tags", tags);
        userinfobuilder.makecount = makecount;
        userinfobuilder.takecount = takecount;
        userinfobuilder.grade = grade;
        userinfobuilder.auth = auth;
        userinfobuilder.order_push_off = order_push_off;
        userinfobuilder.signdays = signdays;
        userinfobuilder.lastsign = lastsign;
        userinfobuilder.showsign = showsign;
        userinfobuilder.registertime = registertime;
        userinfobuilder.pv = pv;
        userinfobuilder.relation = relation;
        userinfobuilder.fnum = fnum;
        userinfobuilder.lnum = lnum;
        userinfobuilder.joingrouptime = joingrouptime;
        userinfobuilder.desc = desc;
        userinfobuilder.prelation = prelation;
        userinfobuilder.tnum = tnum;
        // Carries the unknown bytes over, so a message rebuilt from this builder still writes
        // them.
        userinfobuilder.addUnknownFields(unknownFields());
        return userinfobuilder;
    }

    /**
     * Lists only the non-null fields, as name=value pairs in tag order.
     */
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // Every entry, the first included, starts with a comma and a space; the final replace
        // trims the leading pair.
        if(uid != null)
            stringbuilder.append(", uid=").append(uid);
        if(nick != null)
            stringbuilder.append(", nick=").append(nick);
        if(name != null)
            stringbuilder.append(", name=").append(name);
        if(head != null)
            stringbuilder.append(", head=").append(head);
        if(gender != null)
            stringbuilder.append(", gender=").append(gender);
        if(school != null)
            stringbuilder.append(", school=").append(school);
        if(college != null)
            stringbuilder.append(", college=").append(college);
        if(signature != null)
            stringbuilder.append(", signature=").append(signature);
        if(goodcount != null)
            stringbuilder.append(", goodcount=").append(goodcount);
        if(badcount != null)
            stringbuilder.append(", badcount=").append(badcount);
        if(rating != null)
            stringbuilder.append(", rating=").append(rating);
        if(mobile != null)
            stringbuilder.append(", mobile=").append(mobile);
        // tags is checked like the others, so an empty but present list still appears in the
        // output.
        if(tags != null)
            stringbuilder.append(", tags=").append(tags);
        if(makecount != null)
            stringbuilder.append(", makecount=").append(makecount);
        if(takecount != null)
            stringbuilder.append(", takecount=").append(takecount);
        if(grade != null)
            stringbuilder.append(", grade=").append(grade);
        if(auth != null)
            stringbuilder.append(", auth=").append(auth);
        if(order_push_off != null)
            stringbuilder.append(", order_push_off=").append(order_push_off);
        if(signdays != null)
            stringbuilder.append(", signdays=").append(signdays);
        if(lastsign != null)
            stringbuilder.append(", lastsign=").append(lastsign);
        if(showsign != null)
            stringbuilder.append(", showsign=").append(showsign);
        if(registertime != null)
            stringbuilder.append(", registertime=").append(registertime);
        if(pv != null)
            stringbuilder.append(", pv=").append(pv);
        if(relation != null)
            stringbuilder.append(", relation=").append(relation);
        if(fnum != null)
            stringbuilder.append(", fnum=").append(fnum);
        if(lnum != null)
            stringbuilder.append(", lnum=").append(lnum);
        if(joingrouptime != null)
            stringbuilder.append(", joingrouptime=").append(joingrouptime);
        if(desc != null)
            stringbuilder.append(", desc=").append(desc);
        if(prelation != null)
            stringbuilder.append(", prelation=").append(prelation);
        if(tnum != null)
            stringbuilder.append(", tnum=").append(tnum);
        // replace(0, 2, ...) swaps the leading comma and space for UserInfo{. With uid 7 and
        // gender 1, the buffer holds , uid=7, gender=1 and the result is UserInfo{uid=7,
        // gender=1}.
        return stringbuilder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    /**
     * Boxes a zero for each numeric default; the String defaults are constants set in their own
     * declarations.
     */
    static 
    {
        DEFAULT_GENDER = Integer.valueOf(0);
        DEFAULT_GOODCOUNT = Integer.valueOf(0);
        DEFAULT_BADCOUNT = Integer.valueOf(0);
        DEFAULT_RATING = Integer.valueOf(0);
        DEFAULT_MAKECOUNT = Integer.valueOf(0);
        DEFAULT_TAKECOUNT = Integer.valueOf(0);
        DEFAULT_GRADE = Integer.valueOf(0);
        DEFAULT_AUTH = Integer.valueOf(0);
        DEFAULT_ORDER_PUSH_OFF = Integer.valueOf(0);
        DEFAULT_SIGNDAYS = Integer.valueOf(0);
        DEFAULT_LASTSIGN = Integer.valueOf(0);
        DEFAULT_SHOWSIGN = Integer.valueOf(0);
        // The two INT64 defaults are boxed as Long zero.
        DEFAULT_REGISTERTIME = Long.valueOf(0L);
        DEFAULT_PV = Integer.valueOf(0);
        DEFAULT_FNUM = Integer.valueOf(0);
        DEFAULT_LNUM = Integer.valueOf(0);
        DEFAULT_JOINGROUPTIME = Long.valueOf(0L);
        DEFAULT_TNUM = Integer.valueOf(0);
    }

    /**
     * Mutable staging form of UserInfo: public fields, chainable setters that assign and return
     * this, and build to produce the immutable message. Fields left unset stay null and become
     * absent fields.
     */
    public static final class Builder extends Message.Builder<UserInfo, Builder> {

        public Integer auth;
        public Integer badcount;
        public College college;
        public String desc;
        public Integer fnum;
        public Integer gender;
        public Integer goodcount;
        public Integer grade;
        public String head;
        public Long joingrouptime;
        public Integer lastsign;
        public Integer lnum;
        public Integer makecount;
        public String mobile;
        public String name;
        public String nick;
        public Integer order_push_off;
        public Relation prelation;
        public Integer pv;
        public Integer rating;
        public Long registertime;
        public Relation relation;
        public School school;
        public Integer showsign;
        public String signature;
        public Integer signdays;
        public List<Tag> tags;
        public Integer takecount;
        public Integer tnum;
        public String uid;

        /**
         * tags starts as the list that decode appends to directly, so it is never null in a fresh
         * builder.
         */
        public Builder()
        {
            tags = UserInfo.newMutableList();
        }

        /**
         * Setters accept null, which sets the field back to absent.
         */
        public Builder uid(String uid)
        {
            this.uid = uid;
            return this;
        }

        public Builder nick(String nick)
        {
            this.nick = nick;
            return this;
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        public Builder head(String head)
        {
            this.head = head;
            return this;
        }

        public Builder gender(Integer gender)
        {
            this.gender = gender;
            return this;
        }

        public Builder school(School school)
        {
            this.school = school;
            return this;
        }

        public Builder college(College college)
        {
            this.college = college;
            return this;
        }

        public Builder signature(String signature)
        {
            this.signature = signature;
            return this;
        }

        public Builder goodcount(Integer goodcount)
        {
            this.goodcount = goodcount;
            return this;
        }

        public Builder badcount(Integer badcount)
        {
            this.badcount = badcount;
            return this;
        }

        public Builder rating(Integer rating)
        {
            this.rating = rating;
            return this;
        }

        public Builder mobile(String mobile)
        {
            this.mobile = mobile;
            return this;
        }

        /**
         * Replaces the whole list rather than adding to it. The caller's list itself is stored, so
         * changes made to it before build still count; checkElementsNotNull runs on it before it
         * is stored.
         */
        public Builder tags(List list)
        {
            UserInfo.checkElementsNotNull(list);
            tags = list;
            return this;
        }

        public Builder makecount(Integer makecount)
        {
            this.makecount = makecount;
            return this;
        }

        public Builder takecount(Integer takecount)
        {
            this.takecount = takecount;
            return this;
        }

        public Builder grade(Integer grade)
        {
            this.grade = grade;
            return this;
        }

        public Builder auth(Integer auth)
        {
            this.auth = auth;
            return this;
        }

        public Builder order_push_off(Integer order_push_off)
        {
            this.order_push_off = order_push_off;
            return this;
        }

        /**
         * signdays, lastsign and pv take an Integer but are written as UINT32, so a negative
         * Integer goes out as a large unsigned value.
         */
        public Builder signdays(Integer signdays)
        {
            this.signdays = signdays;
            return this;
        }

        public Builder lastsign(Integer lastsign)
        {
            this.lastsign = lastsign;
            return this;
        }

        public Builder showsign(Integer showsign)
        {
            this.showsign = showsign;
            return this;
        }

        /**
         * Long setter: registertime is one of the two INT64 fields.
         */
        public Builder registertime(Long registertime)
        {
            this.registertime = registertime;
            return this;
        }

        public Builder pv(Integer pv)
        {
            this.pv = pv;
            return this;
        }

        public Builder relation(Relation relation)
        {
            this.relation = relation;
            return this;
        }

        public Builder fnum(Integer fnum)
        {
            this.fnum = fnum;
            return this;
        }

        public Builder lnum(Integer lnum)
        {
            this.lnum = lnum;
            return this;
        }

        public Builder joingrouptime(Long joingrouptime)
        {
            this.joingrouptime = joingrouptime;
            return this;
        }

        public Builder desc(String desc)
        {
            this.desc = desc;
            return this;
        }

        /**
         * prelation is a second Relation field, written under tag 29, where relation uses tag 24.
         */
        public Builder prelation(Relation prelation)
        {
            this.prelation = prelation;
            return this;
        }

        public Builder tnum(Integer tnum)
        {
            this.tnum = tnum;
            return this;
        }

        /**
         * Passes every builder field, plus the unknown fields from buildUnknownFields, to the full
         * constructor. The builder is not reset, so calling build again without changes yields
         * another equal message.
         */
        public UserInfo build()
        {
            return new UserInfo(uid, nick, name, head, gender, school, college, signature, goodcount, badcount, rating, mobile, tags, makecount, takecount, grade, auth, order_push_off, signdays, lastsign, showsign, registertime, pv, relation, fnum, lnum, joingrouptime, desc, prelation, tnum, buildUnknownFields());
        }

    }
}
