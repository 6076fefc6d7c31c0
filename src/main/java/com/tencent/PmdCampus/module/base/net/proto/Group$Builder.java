package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder for Group. Fields start null, meaning absent, and each setter returns this for
 * chaining.
 */
public final class Group$Builder extends Message$Builder {

	  public String name;
	  public String logo;
	  public Integer membernum;
	  public String desc;
	  public School school;
	  public College college;
	  public Integer grade;

	  public Group$Builder name(String name) {

	    this.name = name;
	    return this;
	  }

	  public Group$Builder logo(String logo) {

	    this.logo = logo;
	    return this;
	  }

	  public Group$Builder membernum(Integer membernum) {

	    this.membernum = membernum;
	    return this;
	  }

	  public Group$Builder desc(String desc) {

	    this.desc = desc;
	    return this;
	  }

	  public Group$Builder school(School school) {

	    this.school = school;
	    return this;
	  }

	  public Group$Builder college(College college) {

	    this.college = college;
	    return this;
	  }

	  public Group$Builder grade(Integer grade) {

	    this.grade = grade;
	    return this;
	  }

	  /**
	   * Values are passed as they are, so unset fields stay null in the Group. Accumulated unknown
	   * fields are included.
	   */
	  public Group build() {

	    return new Group(this.name, this.logo, this.membernum, this.desc, this.school, this.college, this.grade, buildUnknownFields());
	  }

}
