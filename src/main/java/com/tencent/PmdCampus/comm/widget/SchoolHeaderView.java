/*
 * Vertical header built in code from two text views, the school name above its post count.
 * setSchoolInfo fills both views, or clears both when given null.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.model.UserSchool;

/**
 * Header of a school's post list: the school name and its number of posts.
 */
public class SchoolHeaderView extends LinearLayout {
	private final TextView nameText;
	private final TextView countText;

	public SchoolHeaderView(Context context) {
		this(context, null);
	}

	public SchoolHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SchoolHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		nameText = new TextView(context);
		countText = new TextView(context);
		addView(nameText);
		addView(countText);
	}

	public void setSchoolInfo(UserSchool school) {
		// A null school blanks both lines instead of keeping the last school's text.
		if (school == null) {
			nameText.setText(null);
			countText.setText(null);
			return;
		}
		nameText.setText(school.getName());
		// The count is followed by a text suffix; a post count of 12 gives "12条帖子".
		countText.setText(school.getPost_num() + "条帖子");
	}
}
