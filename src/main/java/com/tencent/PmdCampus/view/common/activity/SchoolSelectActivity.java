package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.event.SchoolSearchResult;
import com.tencent.PmdCampus.module.user.listener.SchoolSearchListener;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the schools to pick from. With the need_department extra (true by default) the picked
 * school goes on to CollegeSelectActivity, whose result (code 1 with the school and the college)
 * is handed back; without it the result is code 1 with schoolIndex and schoolName.
 */
public class SchoolSelectActivity extends AsyncActivity implements SchoolSearchListener,
		AdapterView.OnItemClickListener {

	private final List<School> schools = new ArrayList<School>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private ViewFlipper viewFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picked during registration, before the user is logged in.
		setNeedLogin(false);
		setSubContentView(R.layout.campus_pre_login_college_select_activity);
		// The base hides the toolbar, so the title goes on the fake action bar the layout holds.
		try {
			setupFakeActionbar();
			setFakeActionBarTitle("学校选择");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}

		viewFlipper = (ViewFlipper) findViewById(R.id.campus_vf_wraper);
		findViewById(R.id.campuse_sidebar_activity_sb_bar).setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.campuse_sidebar_activity_lv_list);
		adapter = new ArrayAdapter<String>(this, R.layout.campus_common_registe_school_item,
				R.id.campus_common_registe_item_tv, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// No province and no match: every school.
		new UserTask().searchSchool(this, this, null, null);
	}

	@Override
	public void onSearchSchool(SchoolSearchResult result, boolean isSuccess) {
		viewFlipper.setDisplayedChild(1);
		schools.clear();
		names.clear();
		if (result.getSchools() != null) {
			for (Object item : result.getSchools()) {
				schools.add((School) item);
				names.add(((School) item).getName());
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		School school = schools.get(position);
		Intent intent = new Intent();
		intent.putExtra("schoolIndex", school.getId());
		intent.putExtra("schoolName", school.getName());
		if (getIntent().getBooleanExtra("need_department", true)) {
			intent.setClass(this, CollegeSelectActivity.class);
			startActivityForResult(intent, 1);
		} else {
			setResult(ACTIVITY_RESULT_SUCCESS, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The college screen answers 1 with the school and the college; that ends the choice.
		if (requestCode == 1 && resultCode == ACTIVITY_RESULT_SUCCESS) {
			setResult(ACTIVITY_RESULT_SUCCESS, data);
			finish();
		}
	}
}
