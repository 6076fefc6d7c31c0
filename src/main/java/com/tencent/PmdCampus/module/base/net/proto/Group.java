/*
 * Defines an immutable Wire protocol buffer message with seven optional fields: three strings, two
 * int32 values and nested School and College messages. ADAPTER.decode reads tags into a Builder
 * and calls build. Encoding and size counting use the same tag numbers 1 to 7, so all three places
 * must change together. Changes go through newBuilder, which copies every field and the unknown
 * bytes into a fresh Builder. Fields absent on the wire stay null rather than taking the DEFAULT_
 * values, and any other tag is kept as raw unknown bytes and written back after the known fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Group extends Message<Group, Group.Builder> {

	  /**
	   * LENGTH_DELIMITED is the wire type used when a Group is embedded in another message, where
	   * its bytes are preceded by the size that encodedSize reports.
	   */
	  public static final ProtoAdapter<Group> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, Group.class) {
	    // These Object overloads cast and forward to the typed methods below, so passing any other
	    // type throws ClassCastException.
	    public void encode(ProtoWriter writer, Object value) throws IOException {

	      encode(writer, (Group) value);
	    }

	    public int encodedSize(Object value) {

	      return encodedSize((Group) value);
	    }

	    public Object redact(Object value) {

	      return redact((Group) value);
	    }

	    public int encodedSize(Group value) {

	      // Only non-null fields count, each as key bytes plus value bytes. For example, name "ab"
	      // under tag 1 adds one key byte, one length byte and two data bytes, making 4. The null
	      // checks must match those in encode, or the length prefix a parent writes will not fit
	      // the bytes that follow.
	      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + (value.logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.logo) : 0) + (value.membernum != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.membernum) : 0) + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4,
	        value.desc) : 0) + (value.school != null ? School.ADAPTER.encodedSizeWithTag(5, value.school) : 0) + (value.college != null ? College.ADAPTER.encodedSizeWithTag(6, value.college) : 0) + (value.grade != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, 
	        value.grade) : 0) + value.unknownFields().size();
	    }

	    public void encode(ProtoWriter writer, Group value) throws IOException {

	      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
	      if (value.logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.logo);
	      if (value.membernum != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.membernum);
	      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
	      if (value.school != null) School.ADAPTER.encodeWithTag(writer, 5, value.school);
	      if (value.college != null) College.ADAPTER.encodeWithTag(writer, 6, value.college);
	      if (value.grade != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.grade);

	      // Unknown bytes go last, so tags read by decode but not listed here survive a decode and
	      // encode round trip.
	      writer.writeBytes(value.unknownFields());
	    }

	    public Group redact(Group value) {

	      // Works on a builder copy, so the input message is left untouched. The scalar fields are
	      // kept as they are, and only the nested messages are redacted through their own
	      // adapters.
	      Builder builder = value.newBuilder();
	      if (builder.school != null) builder.school = School.ADAPTER.redact(builder.school);
	      if (builder.college != null) builder.college = College.ADAPTER.redact(builder.college);
	      // Unknown fields are dropped because their content cannot be inspected for redaction.
	      builder.clearUnknownFields();
	      return builder.build();
	    }

	    public Group decode(ProtoReader reader) throws IOException {

	      Builder builder = new Builder();
	      long token = reader.beginMessage();
	      // nextTag returns -1 once the bounds opened by beginMessage are used up, and endMessage
	      // must then get the same token back.
	      for (int tag; (tag = reader.nextTag()) != -1;) {
	        switch (tag) {
	          case 1:
	            // If a tag appears twice, the later value replaces the earlier one in the builder.
	            builder.name (ProtoAdapter.STRING.decode(reader));
	            break;
	          case 2:
	            builder.logo (ProtoAdapter.STRING.decode(reader));
	            break;
	          case 3:
	            builder.membernum (ProtoAdapter.INT32.decode(reader));
	            break;
	          case 4:
	            builder.desc (ProtoAdapter.STRING.decode(reader));
	            break;
	          case 5:
	            builder.school (School.ADAPTER.decode(reader));
	            break;
	          case 6:
	            builder.college (College.ADAPTER.decode(reader));
	            break;
	          case 7:
	            builder.grade (ProtoAdapter.INT32.decode(reader));
	            break;
	          default:
	            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
	            // The wire type is peeked so the raw adapter consumes exactly that field's bytes
	            // before the loop reads the next tag.
	            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
	        }
	      }
	      reader.endMessage(token);
	      return builder.build();
	    }
	  };

	  private static final long serialVersionUID = 0L;
	  public static final String DEFAULT_NAME = "";
	  public final String name;
	  public static final String DEFAULT_LOGO = "";
	  public final String logo;
	  public static final Integer DEFAULT_MEMBERNUM = Integer.valueOf(0);
	  public final Integer membernum;
	  public static final String DEFAULT_DESC = "";
	  public final String desc;
	  public final School school;
	  public final College college;
	  public static final Integer DEFAULT_GRADE = Integer.valueOf(0);
	  public final Integer grade;

	  public Group(String name, String logo, Integer membernum, String desc, School school, College college, Integer grade) {

	    this(name, logo, membernum, desc, school, college, grade, ByteString.EMPTY);
	  }

	  /**
	   * The unknown bytes are handed to the Message base class, which unknownFields() later
	   * returns. The shorter constructor passes ByteString.EMPTY.
	   */
	  public Group(String name, String logo, Integer membernum, String desc, School school, College college, Integer grade, ByteString unknownFields) {

	    super(unknownFields);
	    this.name = name;
	    this.logo = logo;
	    this.membernum = membernum;
	    this.desc = desc;
	    this.school = school;
	    this.college = college;
	    this.grade = grade;
	  }

	  /**
	   * Nested School and College references are shared with the builder, not copied.
	   */
	  public Builder newBuilder() {

	    Builder builder = new Builder();
	    builder.name = this.name;
	    builder.logo = this.logo;
	    builder.membernum = this.membernum;
	    builder.desc = this.desc;
	    builder.school = this.school;
	    builder.college = this.college;
	    builder.grade = this.grade;
	    builder.addUnknownFields(this.unknownFields());
	    return builder;
	  }

	  public boolean equals(Object other) {

	    if (other == this) return true;
	    if (!(other instanceof Group)) return false;
	    Group o = (Group) other;
	    // Unknown bytes take part in equality, so two Groups with identical named fields but
	    // different unknown fields are not equal.
	    return equals(unknownFields(), o.unknownFields()) && equals(this.name, o.name) && equals(this.logo, o.logo) && equals(this.membernum, o.membernum) && equals(this.desc, o.desc) && equals(this.school, o.school) && equals(this.college, o.college) && equals(this.grade, o.grade);
	  }

	  public int hashCode() {

	    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
	    // hash that really comes out as 0 is recomputed on every call.
	    int result = this.hashCode;
	    if (result == 0) {
	      // Each step adds one field's hash, or 0 when the field is null, and multiplies by 37.
	      // The last field is added without a multiplication.
	      int hash = unknownFields().hashCode() * 37;
	      hash = (hash + (this.name != null ? this.name.hashCode() : 0)) * 37;
	      hash = (hash + (this.logo != null ? this.logo.hashCode() : 0)) * 37;
	      hash = (hash + (this.membernum != null ? this.membernum.hashCode() : 0)) * 37;
	      hash = (hash + (this.desc != null ? this.desc.hashCode() : 0)) * 37;
	      hash = (hash + (this.school != null ? this.school.hashCode() : 0)) * 37;
	      hash = (hash + (this.college != null ? this.college.hashCode() : 0)) * 37;
	      hash = (hash + (this.grade != null ? this.grade.hashCode() : 0));
	      this.hashCode = result = hash;
	    }
	    return result;
	  }

	  public String toString() {

	    StringBuilder builder = new StringBuilder();
	    // Each present field is appended with a leading ", ", and the first of these separators is
	    // overwritten below.
	    if (this.name != null) builder.append(", name=").append(this.name);
	    if (this.logo != null) builder.append(", logo=").append(this.logo);
	    if (this.membernum != null) builder.append(", membernum=").append(this.membernum);
	    if (this.desc != null) builder.append(", desc=").append(this.desc);
	    if (this.school != null) builder.append(", school=").append(this.school);
	    if (this.college != null) builder.append(", college=").append(this.college);
	    if (this.grade != null) builder.append(", grade=").append(this.grade);
	    // Replacing the first two characters turns ", name=x" into "Group{name=x}". When all
	    // fields are null the builder is empty, end 2 is clamped to length 0, and the result is
	    // "Group{}".
	    return builder.replace(0, 2, "Group{").append('}').toString();
	  }

    public static final class Builder extends Message.Builder<Group, Builder> {

    	  public String name;
    	  public String logo;
    	  public Integer membernum;
    	  public String desc;
    	  public School school;
    	  public College college;
    	  public Integer grade;

    	  public Builder name(String name) {

    	    this.name = name;
    	    return this;
    	  }

    	  public Builder logo(String logo) {

    	    this.logo = logo;
    	    return this;
    	  }

    	  public Builder membernum(Integer membernum) {

    	    this.membernum = membernum;
    	    return this;
    	  }

    	  public Builder desc(String desc) {

    	    this.desc = desc;
    	    return this;
    	  }

    	  public Builder school(School school) {

    	    this.school = school;
    	    return this;
    	  }

    	  public Builder college(College college) {

    	    this.college = college;
    	    return this;
    	  }

    	  public Builder grade(Integer grade) {

    	    this.grade = grade;
    	    return this;
    	  }

    	  /**
    	   * buildUnknownFields gathers the bytes added through addUnknownField or
    	   * addUnknownFields, which the constructor then keeps.
    	   */
    	  public Group build() {

    	    return new Group(this.name, this.logo, this.membernum, this.desc, this.school, this.college, this.grade, buildUnknownFields());
    	  }

    }
}
