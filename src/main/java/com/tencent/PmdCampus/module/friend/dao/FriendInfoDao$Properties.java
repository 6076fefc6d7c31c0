package com.tencent.PmdCampus.module.friend.dao;

import de.greenrobot.dao.Property;

public class FriendInfoDao$Properties{

	public static final Property id = new Property(0, Long.class, "id",
			true, "_id");
	
	public static final Property userId = new Property(1,
			String.class, "userId", false, "USER_ID");
	
	public static final Property auth = new Property(2,
			Integer.class, "auth", false, "AUTH");
	
	public static final Property userIcon = new Property(3,
			String.class, "userIcon", false, "USER_ICON");
	
	public static final Property userName = new Property(4,
			String.class, "userName", false, "USER_NAME");
	
	public static final Property schoolId = new Property(5,
			Integer.class, "schoolId", false, "SCHOOL_ID");
	
	public static final Property schoolName = new Property(6,
			String.class, "schoolName", false, "SCHOOL_NAME");
	
	public static final Property collegeId = new Property(7,
			Integer.class, "collegeId", false, "COLLEGE_ID");
	
	public static final Property collegeName = new Property(8,
			String.class, "collegeName", false, "COLLEGE_NAME");
	
	public static final Property grade = new Property(9,
			Integer.class, "grade", false, "GRADE");
	
	public static final Property gender = new Property(10,
			Integer.class, "gender", false, "GENDER");
	
	public static final Property helloMsg = new Property(11,
			String.class, "helloMsg", false, "HELLO_MSG");
	
	public static final Property isFollowMe = new Property(12,
			Integer.class, "isFollowMe", false, "IS_FOLLOW_ME");
	
	

}
