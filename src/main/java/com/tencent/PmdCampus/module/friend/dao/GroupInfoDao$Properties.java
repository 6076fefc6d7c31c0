package com.tencent.PmdCampus.module.friend.dao;

import de.greenrobot.dao.Property;

public class GroupInfoDao$Properties{

	public static final Property id = new Property(0, Long.class, "id",
			true, "_id");
	
	public static final Property groupId = new Property(1,
			Integer.class, "groupId", false, "GROUP_ID");
	
	public static final Property name = new Property(2,
			String.class, "name", false, "NAME");
	
	public static final Property logo = new Property(3,
			String.class, "logo", false, "LOGO");
	
	public static final Property membernum = new Property(4,
			Integer.class, "membernum", false, "MEMBERNUM");
	
	public static final Property desc = new Property(5,
			String.class, "desc", false, "DESC");
	
	public static final Property schoolId = new Property(6,
			Integer.class, "schoolid", false, "SCHOOLID");
	
	public static final Property schoolName = new Property(7,
			String.class, "schoolname", false, "SCHOOLNAME");
	
	public static final Property collegeId = new Property(8,
			Integer.class, "collegeid", false, "COLLEGEID");
	
	public static final Property collegeName = new Property(9,
			String.class, "collegename", false, "COLLEGENAME");
	
	public static final Property grade = new Property(10,
			Integer.class, "grade", false, "GRADE");
	
	

}
