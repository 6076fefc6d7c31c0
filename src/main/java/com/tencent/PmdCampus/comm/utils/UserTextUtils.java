package com.tencent.PmdCampus.comm.utils;

import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;

/**
 * Name and school labels of a user row.
 */
public class UserTextUtils {

	/** The gender icon shown after the name: female for gender 2, male otherwise. */
	public static int getNameIconRes(User user) {
		return user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male;
	}

	/** "school college", or def when the user has no school. */
	public static String getSchoolText(User user, String def) {
		String school = user.getSchoolName();
		if (TextUtils.isEmpty(school)) {
			return def;
		}
		String college = user.getCollegeName();
		return TextUtils.isEmpty(college) ? school : school + " " + college;
	}
}
