/*
 * Data holder for a list of GroupSchool objects kept in bbs_schools, with one getter and one
 * setter.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class SelectSchoolResponse {
	private List<GroupSchool> bbs_schools;

	public List<GroupSchool> getBbs_schools() {
		return bbs_schools;
	}

	public void setBbs_schools(List<GroupSchool> bbs_schools) {
		this.bbs_schools = bbs_schools;
	}
}
