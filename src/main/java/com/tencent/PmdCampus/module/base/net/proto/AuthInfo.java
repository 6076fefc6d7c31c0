/*
 * Holds one authentication record (uid, name, mobile, a nested School and a list of authurl
 * strings) as an immutable protobuf message, and ADAPTER turns it to and from wire bytes. Decoding
 * fills a Builder field by field, and build() turns that into the final object. Encoding and
 * encodedSize walk the same five tags in the same order, so they must agree byte for byte. Tags
 * the adapter does not recognise are kept as unknown fields and written back on encode, so they
 * survive a decode/encode round trip. The nested School goes through School.ADAPTER for size,
 * encode, decode and redact.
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

public final class AuthInfo extends Message<AuthInfo, AuthInfo.Builder> {
    public static final ProtoAdapter<AuthInfo> ADAPTER = new ProtoAdapter<AuthInfo>(FieldEncoding.LENGTH_DELIMITED, AuthInfo.class) {
        @Override
        public int encodedSize(AuthInfo value) {
            // Each present string costs one key byte plus a length varint plus its UTF-8 bytes, so
            // uid "abc" adds 1+1+3 = 5. A null field adds nothing, and authurl adds one such entry
            // per element, or zero for an empty list.
            return (value.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                    + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mobile) : 0)
                    + (value.school != null ? com.tencent.PmdCampus.module.base.net.proto.School.ADAPTER.encodedSizeWithTag(4, value.school) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.authurl)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AuthInfo value) throws IOException {
            // Writes follow the same order as encodedSize. A null field is skipped entirely rather
            // than written as an empty value, which is how absence is kept on the wire.
            if (value.uid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid);
            }
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }
            if (value.mobile != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mobile);
            }
            if (value.school != null) {
                com.tencent.PmdCampus.module.base.net.proto.School.ADAPTER.encodeWithTag(writer, 4, value.school);
            }
            if (value.authurl != null) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.authurl);
            }
            // Fields that decode could not place are re-emitted unchanged after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AuthInfo decode(ProtoReader reader) throws IOException {
            // The builder starts with every scalar null and authurl empty, so a tag missing from
            // the input stays null in the result rather than taking DEFAULT_UID or the like.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, and endMessage must receive
            // the token that beginMessage returned.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tags 1 to 4 repeat, the setter overwrites each time, so the last
                    // occurrence wins.
                    case 1:
                        builder.uid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.mobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.school(com.tencent.PmdCampus.module.base.net.proto.School.ADAPTER.decode(reader));
                        break;
                    case 5:
                        // Each tag 5 appends one entry, so the list keeps input order. This relies
                        // on the Builder constructor having already created the list.
                        builder.authurl.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, the wire type decides how the raw value is
                        // read, which keeps the reader aligned. The value is then stored for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AuthInfo redact(AuthInfo value) {
            Builder builder = value.newBuilder();
            // Only school is passed through a nested redact; uid, name, mobile and authurl come
            // back as they are, and unknown fields are dropped.
            if (builder.school != null) builder.school = com.tencent.PmdCampus.module.base.net.proto.School.ADAPTER.redact(builder.school);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    /**
     * The adapter never uses DEFAULT_UID, DEFAULT_NAME or DEFAULT_MOBILE: absent fields decode as
     * null.
     */
    public static final String DEFAULT_UID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_MOBILE = "";

    public final String uid;

    /**
     * 姓名
     */
    public final String name;

    /**
     * 手机号码
     */
    public final String mobile;

    /**
     * 学校信息
     */
    public final School school;

    public final List<String> authurl;

    public AuthInfo(String uid, String name, String mobile, School school, List<String> authurl) {
        this(uid, name, mobile, school, authurl, ByteString.EMPTY);
    }

    public AuthInfo(String uid, String name, String mobile, School school, List<String> authurl, ByteString unknownFields) {
        super(unknownFields);
        this.uid = uid;
        this.name = name;
        this.mobile = mobile;
        this.school = school;
        this.authurl = immutableCopyOf("authurl", authurl);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = uid;
        builder.name = name;
        builder.mobile = mobile;
        builder.school = school;
        builder.authurl = copyOf("authurl", authurl);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AuthInfo)) return false;
        AuthInfo o = (AuthInfo) other;
        // Unknown-field bytes count toward equality, so two records with the same five fields but
        // different unrecognised data are not equal.
        return equals(unknownFields(), o.unknownFields())
            && equals(uid, o.uid)
            && equals(name, o.name)
            && equals(mobile, o.mobile)
            && equals(school, o.school)
            && equals(authurl, o.authurl);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on every call. Each field folds in as
        // result*37 + fieldHash; a null field counts as 0, except a null authurl, which counts as
        // 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
            result = result * 37 + (school != null ? school.hashCode() : 0);
            result = result * 37 + (authurl != null ? authurl.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (name != null) builder.append(", name=").append(name);
        if (mobile != null) builder.append(", mobile=").append(mobile);
        if (school != null) builder.append(", school=").append(school);
        if (authurl != null) builder.append(", authurl=").append(authurl);
        // Every present field was appended with a leading ", ", so replacing the first two
        // characters turns ", uid=7, name=Li" into "AuthInfo{uid=7, name=Li}".
        return builder.replace(0, 2, "AuthInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AuthInfo, Builder> {
        public String uid;

        public String name;

        public String mobile;

        public School school;

        public List<String> authurl;

        public Builder() {
            // Starting with a mutable list lets decode add authurl entries one by one without
            // calling the setter.
            authurl = newMutableList();
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        /**
         * 姓名
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 手机号码
         */
        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * 学校信息
         */
        public Builder school(School school) {
            this.school = school;
            return this;
        }

        public Builder authurl(List<String> authurl) {
            // After checkElementsNotNull, the setter keeps the caller's list object itself, so
            // changing that list before build() changes what build() receives.
            checkElementsNotNull(authurl);
            this.authurl = authurl;
            return this;
        }

        @Override
        public AuthInfo build() {
            return new AuthInfo(uid, name, mobile, school, authurl, buildUnknownFields());
        }
    }
}
